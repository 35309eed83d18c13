/*
 * Checks that BrowserLauncher.openUrl starts a browser on the given URL when one is installed and
 * shows a toast when none is. The browser exists only through the ShadowPackageManager entries
 * that the first test adds, so the second test runs on a device without a browser.
 */
package game.sdk.data;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserLauncherTest {
    private Activity activity;

    @Before
    public void launch() throws Exception {
        activity = AppHarness.launch().get();
        // the game starts its splash screen; these tests look at what they start themselves
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void openUrlStartsTheBrowserOnTheUrl() throws Exception {
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // The browser is given both an http VIEW filter and a MAIN/LAUNCHER filter, and the
        // started intent is expected to name this component explicitly.
        pm.addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, view);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(browser, main);

        BrowserLauncher.openUrl("example.com/page");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(browser, started.getComponent());
        assertEquals("http://example.com/page", started.getDataString());
    }

    @Test
    public void openUrlWithoutABrowserShowsTheToast() {
        BrowserLauncher.openUrl("https://example.com");
        // The toast is posted to the main looper, so it exists only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("You don't have to install the browser !!!", ShadowToast.getTextOfLatestToast());
    }
}
