/*
 * Tests how MainActivity leaves the game. BACK, unless BackHandler marks it handled, opens an exit
 * dialog whose positive button reports App_confirmExit to analytics and to the engine and then
 * finishes the activity. The engine can raise the same dialog through AppUtils.postExitDialog.
 * Other keys show nothing, cancel only dismisses the dialog, and destroying the activity flags
 * AdProtocol for re-creation and kills the process.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import engine.lib.base.BackHandler;
import engine.lib.base.EngineCalls;
import game.sdk.data.AppUtils;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import testsupport.AppHarness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityExitTest {

    private static boolean press(MainActivity activity, int keyCode) {
        // Only the down event is sent; the result tells whether the activity consumed it.
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void backKeyConfirmedInTheExitDialogLeavesTheGame() throws Exception {
        MainActivity activity = AppHarness.<MainActivity>launch().get();

        press(activity, KeyEvent.KEYCODE_BACK);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the click, then lets the engine thread finish,
        // before the effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.idleEngine();

        // The analytics event carries an empty second value.
        assertArrayEquals(new String[]{"App_confirmExit", ""}, AppHarness.analytics().await("App_confirmExit", 5000));
        // The engine receives the same confirmation as a contAss call with 0.
        assertTrue(EngineCalls.all().contains("contAss(\"App_confirmExit\", 0)"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitInTheExitDialogThatTheEngineRaisesLeavesTheGame() throws Exception {
        AppUtils.setExitListener(null); // a new process: no BACK has set one
        MainActivity activity = AppHarness.<MainActivity>launch().get();

        // The dialog is queued rather than shown at once, so the looper is idled before it is
        // looked up.
        AppUtils.postExitDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.idleEngine();

        assertNotNull(AppHarness.analytics().await("App_confirmExit", 5000));
        assertTrue(EngineCalls.all().contains("contAss(\"App_confirmExit\", 0)"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheGameAndOtherKeysShowNoDialog() throws Exception {
        MainActivity activity = AppHarness.<MainActivity>launch().get();

        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        // A volume key never opens the dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // While BackHandler reports BACK as handled, the activity shows no dialog; the flag is
        // reset so the next press reaches the dialog.
        BackHandler.setBackHandled(true);
        press(activity, KeyEvent.KEYCODE_BACK);
        BackHandler.setBackHandled(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        press(activity, KeyEvent.KEYCODE_BACK);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel closes the dialog and keeps the activity running.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyResetsTheAdProtocolsThenEndsTheProcess() throws Exception {
        ActivityController<MainActivity> controller = AppHarness.launch();
        // The flag is reset to false first, so a true after destroy can only come from the destroy
        // path.
        AdProtocol.needReCreate = false;

        // The activity goes through pause and stop before destroy, as it would on a device.
        controller.pause().stop().destroy();
        assertTrue(AdProtocol.needReCreate);
        // ShadowProcess records the kill of this process instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
