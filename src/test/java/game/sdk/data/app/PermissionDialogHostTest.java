/*
 * Robolectric tests for the overlay-permission prompt that the game opens at launch. Before each
 * test the game is launched through AppHarness, the PermissionDialogHost intent is picked out of
 * the activities it started, and that activity is built so that its alert dialog is the latest one
 * ShadowAlertDialog holds. Each test presses a button and waits for one more "100100" event at the
 * analytics service. It then checks which settings request, if any, the host started.
 * ShadowSettings.setCanDrawOverlays decides whether the permission counts as already held.
 */
package game.sdk.data.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogHostTest {
    /**
     * Rebuilt before every test from the prompt intent, so each test sees its own dialog.
     */
    private PermissionDialogHost host;

    @Before
    public void theGameStartsThePrompt() throws Exception {
        // the shipped config names a WelreNex placement, the ads the permission is asked for
        Activity game = AppHarness.launch().get();
        Intent prompt = shadowOf(game).getNextStartedActivity();
        // Skips started intents until one names the host; if the game never starts it,
        // getNextStartedActivity returns null and getComponent throws, failing the setup.
        while (!PermissionDialogHost.class.getName().equals(prompt.getComponent().getClassName())) {
            prompt = shadowOf(game).getNextStartedActivity(); // the game also starts its splash screen
        }
        // setup() takes the host through create, start and resume, so its dialog is showing before
        // any test runs.
        host = Robolectric.buildActivity(PermissionDialogHost.class, prompt).setup().get();
    }

    /** Presses the button and waits until the analytics service has one more "100100". */
    private void pressAndAwaitTheReport(int button) throws Exception {
        // The count is taken before the click, so only the event caused by this press is awaited.
        int reports = reports();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the main-thread work the click queued; the report itself arrives later, hence the
        // polling below.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls at most 50 times at 100 ms, about five seconds, and stops as soon as the count
        // changes.
        for (int i = 0; i < 50 && reports() == reports; i++) {
            Thread.sleep(100);
        }
        // Exactly one more event, so a press that reports twice fails here as well.
        assertEquals(reports + 1, reports());
        assertTrue(host.isFinishing());
    }

    private static int reports() throws Exception {
        // Each event array holds the event name at index 0.
        return (int) AppHarness.analytics().events().stream().filter(e -> e[0].equals("100100")).count();
    }

    @Test
    public void okReportsTheAnswerAndAsksForTheOverlayPermission() throws Exception {
        assertEquals("Allow this game to display over other apps, so that its ads can be shown.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pressAndAwaitTheReport(AlertDialog.BUTTON_POSITIVE);

        // The host, not the game activity, starts the settings request, and the request is aimed
        // at this app's own package.
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:com.welritix.demo", request.getDataString());
    }

    @Test
    public void okWithThePermissionHeldAsksNothing() throws Exception {
        // The permission is already held before the press, so OK only reports the answer and
        // finishes.
        ShadowSettings.setCanDrawOverlays(true);
        pressAndAwaitTheReport(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aLaunchWithThePermissionHeldStartsNoPrompt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Activity game = AppHarness.launch().get();
        // Drains every intent the launch started; none of them may be the prompt.
        for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; ) {
            assertNotEquals(PermissionDialogHost.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void cancelOnlyReportsTheAnswer() throws Exception {
        pressAndAwaitTheReport(AlertDialog.BUTTON_NEGATIVE);
        // Cancel reports the answer just as OK does, but never opens the settings screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
