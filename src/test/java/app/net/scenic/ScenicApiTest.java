/*
 * Checks that ScenicApi.requestScenicPage fetches pages by number from the local server. Page 1
 * holds PAGE_SIZE items starting at id 1, page 2 continues from id PAGE_SIZE + 1, and a page past
 * the end comes back successful but empty.
 */
package app.net.scenic;

import com.obtavio.northworld.ARouterReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtavio.northworld.ServerRule;
import com.obtavio.northworld.net.bean.ScenicResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ids.AppContext;
import app.res.ids.net.ApiResult;
import app.res.ids.net.ResultCallback;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ScenicApiTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    @Rule
    public ServerRule serverRule = new ServerRule();

    private ScenicResult result;

    /**
     * The setup is empty because the two rules prepare each test.
     */
    @Before
    public void setUp() {
    }

    private ScenicResult requestPage(String page) {
        // The field is cleared first so the wait below can tell this request's answer from the
        // previous one.
        result = null;
        // the 5-argument form ChinaAllFragment uses, with its hidden ccid and count
        ScenicApi.requestScenicPage("", page, "", new ResultCallback() {
            @Override
            public void onResult(ApiResult r, Object tag) {
                result = (ScenicResult) r;
            }
        }, "page");
        // This waits for the callback, and the next line fails the test at once if the answer is
        // not a success.
        ServerRule.await(() -> result != null);
        assertTrue(result.isSucceed());
        return result;
    }

    @Test
    public void pagesComeByTheirNumber() {
        ScenicResult first = requestPage("1");
        assertEquals(AppServer.PAGE_SIZE, first.data.length);
        assertEquals(1, first.data[0].id);
        ScenicResult second = requestPage("2");
        assertTrue(second.data.length > 0);
        // For example, with a PAGE_SIZE of 10, page 2 would start at id 11, which proves the pages
        // don't overlap.
        assertEquals(AppServer.PAGE_SIZE + 1, second.data[0].id);
        // Page 99 lies beyond the data, so the expected answer is an empty array rather than an
        // error.
        assertEquals(0, requestPage("99").data.length);
    }
}
