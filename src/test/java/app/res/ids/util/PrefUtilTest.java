/*
 * Checks PrefUtil's typed preferences on the Robolectric application. A read of a different type
 * from the value stored under a key gets the caller's default. An object saved as a location reads
 * back through getObject, which looks it up by its class name and parses it. Unparseable stored
 * text still gives an object back.
 */
package app.res.ids.util;

import org.junit.Rule;

import com.obtavio.northworld.ARouterReset;

import android.app.Application;

import com.jalradex.commonbase.bean.UserLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void valueOfAnotherTypeUnderTheKeyReadsAsAbsent() {
        // every hidden key is "": one key shared by values of different types
        PrefUtil.putInt(app, "", 3);
        // An int is stored, so the boolean and string reads fall back to their defaults (true and
        // "def"), while the int read gives 3.
        assertTrue(PrefUtil.getBoolean(app, "", true));
        assertEquals("def", PrefUtil.getString(app, "", "def"));
        assertEquals(3, PrefUtil.getInt(app, "", 0));

        PrefUtil.putBoolean(app, "", false);
        // Writing a boolean replaces the int under the same key. The int read now gives its
        // default 7, and the boolean read gives the stored false.
        assertEquals(7, PrefUtil.getInt(app, "", 7));
        assertEquals(false, PrefUtil.getBoolean(app, "", true));
    }

    @Test
    public void savedUserLocationReadsBack() {
        UserLocation location = new UserLocation();
        location.latitude = "39.9";
        location.longitude = "116.4";
        location.updateTimeStamp = 42L;
        // getObject below reads this back by class, so saveUserLocation has to store it where
        // getObject(UserLocation.class) looks.
        PrefUtil.saveUserLocation(app, location);

        UserLocation read = PrefUtil.getObject(app, UserLocation.class);
        assertEquals("39.9", read.latitude);
        assertEquals("116.4", read.longitude);
        assertEquals(42L, read.updateTimeStamp);
    }

    @Test
    public void unreadableStoredObjectReadsAsEmpty() {
        // Puts text under the class name, the key getObject reads, so parsing fails. getObject
        // still returns an object, only with its fields unset.
        PrefUtil.putString(app, UserLocation.class.getName(), "not json {");
        assertNull(PrefUtil.getObject(app, UserLocation.class).longitude);
    }
}
