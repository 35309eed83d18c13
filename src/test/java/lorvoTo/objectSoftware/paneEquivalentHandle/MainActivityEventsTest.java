/*
 * Tests the launch-time analytics of MainActivity, which are driven by preference flags. A
 * "sevenpushenter" event is sent once when the stored SevenPushEnterTime falls on the current day.
 * A "sevenpushnum" event is sent on each launch that finds NeedSevenPushNum set. An
 * "Allow_get_device_info" event is sent once when the phone-state permission is granted and
 * isCollectPhoneStatus is false. Counts are taken before launching because earlier launches'
 * events remain at the analytics service, and a marker event awaited after the last launch bounds
 * the wait.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import android.Manifest;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.standin.AnalyticsServer;
import game.sdk.data.app.PrefsManager;
import lorvoTo.service.analytics.EventTracker;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityEventsTest {

    private static SharedPreferences prefs() {
        // init runs before every access, so preferences can be edited before the first launch.
        PrefsManager.init(RuntimeEnvironment.getApplication());
        return PrefsManager.getPrefs();
    }

    private static int count(AnalyticsServer analytics, String name) {
        int n = 0;
        for (String[] event : analytics.events()) {
            if (event[0].equals(name)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void startSendsThePushAndPhoneStatusEventsOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // commit writes synchronously, so the launch below reads these values.
        prefs().edit().putLong("SevenPushEnterTime", System.currentTimeMillis()).putBoolean("isSendSevenDayEnter", false)
                .putBoolean("NeedSevenPushNum", true).putBoolean("isCollectPhoneStatus", false).commit();
        AnalyticsServer analytics = AppHarness.analytics();
        int enter = count(analytics, "sevenpushenter");
        int num = count(analytics, "sevenpushnum");

        AppHarness.launch();
        // Waits up to 5000 ms for the device-info event, which shows that the launch's startup
        // work ran.
        assertNotNull(analytics.await("Allow_get_device_info", 5000));
        assertTrue(prefs().getBoolean("isSendSevenDayEnter", false));
        // The first launch sets the sent flag and clears the count flag.
        assertFalse(prefs().getBoolean("NeedSevenPushNum", true));

        AppHarness.launch();
        EventTracker.sendEvent("after_second_start", null);
        assertNotNull(analytics.await("after_second_start", 5000));
        // Still only one of each after two launches, because the flags written by the first launch
        // stop the second.
        assertEquals(enter + 1, count(analytics, "sevenpushenter"));
        assertEquals(num + 1, count(analytics, "sevenpushnum"));
        assertEquals(1, count(analytics, "Allow_get_device_info"));
    }

    @Test
    public void enterEventOnlyOnTheStoredDayAndCountEventPerFlag() throws Exception {
        // The stored time is two days back, so no launch sends the enter event and its flag stays
        // false.
        prefs().edit().putLong("SevenPushEnterTime", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)
                .putBoolean("isSendSevenDayEnter", false).putBoolean("NeedSevenPushNum", true).commit();
        AnalyticsServer analytics = AppHarness.analytics();
        int enter = count(analytics, "sevenpushenter");
        int num = count(analytics, "sevenpushnum");

        AppHarness.launch();
        // Setting the flag again between launches makes the second launch send the count event
        // again, because that event follows the flag alone.
        prefs().edit().putBoolean("NeedSevenPushNum", true).commit();
        AppHarness.launch();
        EventTracker.sendEvent("after_restart", null);
        assertNotNull(analytics.await("after_restart", 5000));
        assertEquals(num + 2, count(analytics, "sevenpushnum"));
        assertEquals(enter, count(analytics, "sevenpushenter"));
        assertFalse(prefs().getBoolean("isSendSevenDayEnter", false));
    }
}
