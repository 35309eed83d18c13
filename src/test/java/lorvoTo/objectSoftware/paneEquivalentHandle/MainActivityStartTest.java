/*
 * Checks what a single launch of MainActivity sets up: the activity registered as current in
 * screenParameterGroup and in AdProtocol, the app in the foreground, the label and writable path
 * taken from the package, the phone-status flag stored, and the engine view added to the content.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.sdk.data.AppUtils;
import game.sdk.data.app.PrefsManager;
import game.sdk.data.screenParameterGroup;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherStartsMainActivityThroughTheEngineHost() throws Exception {
        MainActivity activity = AppHarness.<MainActivity>launch().get();

        assertSame(activity, screenParameterGroup.getCurrentActivity());
        assertSame(activity, AdProtocol.sActivity);
        assertTrue(AdProtocol.isForeground);
        assertEquals("Welritix Demo", AppUtils.getAppLabel());
        // The writable path ends with the app's package name.
        assertTrue(screenParameterGroup.getWritablePath().endsWith("com.welritix.demo"));
        // The launch itself stores isCollectPhoneStatus as true.
        assertTrue(PrefsManager.getPrefs().getBoolean("isCollectPhoneStatus", false));
        FrameLayout engineView = (FrameLayout) activity.findViewById(android.R.id.content);
        // At least one child in the content view shows that the engine view was attached.
        assertTrue(engineView.getChildCount() > 0);
    }
}
