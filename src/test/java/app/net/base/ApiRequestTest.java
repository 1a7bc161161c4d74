/*
 * Runs ApiRequest against a local server under Robolectric and checks what the callback receives.
 * send issues a request for ScenicResult with the tag "tag", records the result, the tag and
 * whether the callback ran on the main looper, then waits until a result arrives. A good answer
 * must parse into the requested class. A malformed url, a closed port and a page that isn't valid
 * JSON must each yield a failed ScenicResult with CODE_FAILED, null data, the same tag and
 * delivery on the main thread.
 */
package app.net.base;

import com.obtavio.northworld.ARouterReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.obtavio.northworld.ServerRule;
import com.obtavio.northworld.net.bean.ScenicResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * The callback writes these and the test reads them after the wait; JUnit makes a fresh
     * instance per test, so each test starts with them null.
     */
    private ApiResult result;
    private Object tag;
    private boolean onMainThread;

    private void send(String url) {
        new ApiRequest(url, new ResultCallback() {
            @Override
            public void onResult(ApiResult r, Object t) {
                result = r;
                tag = t;
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
            }
        }, ScenicResult.class, "tag").send();
        // This polls until the callback has stored a result, so the assertions that follow see it.
        ServerRule.await(() -> result != null);
    }

    private void assertFailedOnMainThread() {
        assertFalse(result.isSucceed());
        assertEquals(ApiResult.CODE_FAILED, result.getCode());
        assertTrue("failed result keeps the asked class", result instanceof ScenicResult);
        assertNull(((ScenicResult) result).data);
        assertEquals("tag", tag);
        assertTrue(onMainThread);
    }

    @Test
    public void answerIsParsedIntoTheAskedClassOnTheMainThread() {
        // Page 1 of the local server is expected to return exactly PAGE_SIZE entries.
        send(serverRule.server().baseUrl() + "1");
        assertTrue(result.isSucceed());
        assertEquals(server.AppServer.PAGE_SIZE, ((ScenicResult) result).data.length);
        // assertSame checks that the very tag object passed in comes back, not just an equal
        // string.
        assertSame("tag", tag);
        assertTrue(onMainThread);
    }

    @Test
    public void badUrlBecomesFailedResult() {
        send("not a url");
        assertFailedOnMainThread();
    }

    @Test
    public void noServerBecomesFailedResult() throws Exception {
        int port;
        // Opening a socket on port 0 and closing it at once gives a free port that nothing listens
        // on, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        send("http://127.0.0.1:" + port + "/1");
        assertFailedOnMainThread();
    }

    @Test
    public void badJsonBecomesFailedResult() {
        send(serverRule.server().baseUrl() + "page/agreement");
        assertFailedOnMainThread();
    }
}
