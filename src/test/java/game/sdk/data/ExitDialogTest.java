/*
 * Checks the exit dialog that the engine asks for from its own thread. Posting postExitDialog on
 * the engine looper, then idling that looper and the main looper, brings up an AlertDialog and
 * calls the listener's showDialog. Quit then calls confirmExit and leaves a ProgressDialog
 * showing, while Cancel calls cancelExit and only closes the dialog. JUnit builds a new instance
 * for each test, so heard starts empty every time.
 */
package game.sdk.data;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import engine.lib.base.BaseActivity;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    private final List<String> heard = new ArrayList<>();

    /** The engine posts the exit dialog from its thread; the dialog comes up on the UI thread. */
    private AlertDialog engineShowsExitDialog() throws Exception {
        AppHarness.launch();
        AppUtils.setExitListener(new ExitDialogListener() {
            public void showDialog() { heard.add("show"); }
            public void confirmExit() { heard.add("confirm"); }
            public void cancelExit() { heard.add("cancel"); }
        });
        // Running postExitDialog on the engine's looper mirrors how the engine calls it. Nothing
        // appears until both loopers idle below.
        new Handler(BaseActivity.engineLooper()).post(AppUtils::postExitDialog);
        AppHarness.idleEngine();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // The text is read from the android.R.id.message view, which holds it once the dialog has
        // shown.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void confirmReachesTheListenerAndPostsTheStatusDialog() throws Exception {
        AlertDialog dialog = engineShowsExitDialog();
        assertEquals("Do you want to quit the game?", message(dialog));
        assertEquals("Quit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show", "confirm"), heard);
        Dialog status = ShadowDialog.getLatestDialog();
        assertTrue(status instanceof ProgressDialog && status.isShowing());
    }

    @Test
    @Config(qualifiers = "zh")
    public void cancelInChineseReachesTheListenerOnly() throws Exception {
        // The zh qualifier selects the Chinese resources for the message and for the Cancel label.
        AlertDialog dialog = engineShowsExitDialog();
        assertEquals("确定要退出游戏吗？", message(dialog));
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show", "cancel"), heard);
        assertFalse(dialog.isShowing());
        // No status dialog follows a cancel, so the exit dialog stays the latest dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
