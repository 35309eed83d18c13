/*
 * Drives DialogBridge the way the engine does. Static setters configure a dialog, showDialog
 * displays it, and a button press queues impExplicitQueu on the engine with the handler id and the
 * button's index. The settings stay in place between shows, so later tests change only the fields
 * they need. After each show or press, the engine looper and the main looper must both idle before
 * the dialog or the recorded call can be seen.
 */
package game.sdk.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import engine.lib.base.EngineCalls;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogBridgeTest {
    private ActivityController<Activity> game;

    @Before
    public void buildTheEnginesDialog() throws Exception {
        game = AppHarness.launch();
        AppHarness.idleEngine();
        // Clearing the record after the launch settles leaves only the calls the dialog makes.
        EngineCalls.clear();
        DialogBridge.setHandler(7);
        DialogBridge.setTitle("Name");
        DialogBridge.setMessage("Who are you?");
        DialogBridge.setEnableEditInput(true);
        DialogBridge.setEditText("player");
        DialogBridge.setPositiveButton("OK");
        DialogBridge.setNeutralButton("Later");
        DialogBridge.setNegativeButton("No");
        DialogBridge.showDialog();
        AppHarness.idleEngine();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The click runs on the main looper and queues its result for the engine, so the main looper
     * idles first and the engine second.
     */
    private static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.idleEngine();
        return dialog;
    }

    @Test
    public void typedTextAndThePressedButtonReachTheEngine() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Name", shadowOf(dialog).getTitle().toString());
        assertEquals("Who are you?", shadowOf(dialog).getMessage().toString());
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("player", input.getText().toString());
        input.setText("Ann");

        press(AlertDialog.BUTTON_POSITIVE);
        // Positive is button 0 for handler 7. The text typed over the preset player is what
        // getLastDialogInput reports.
        assertEquals(Arrays.asList("impExplicitQueu(7, 0)"), EngineCalls.all());
        assertEquals("Ann", DialogBridge.getLastDialogInput());
    }

    @Test
    public void neutralAndNegativeButtonsSendTheirOwnIds() {
        press(AlertDialog.BUTTON_NEUTRAL);
        // The edit flag is set again before the second show, while the handler, title and buttons
        // carry over from setup.
        DialogBridge.setEnableEditInput(true);
        DialogBridge.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        press(AlertDialog.BUTTON_NEGATIVE);
        // Neutral sends 1 and negative sends 2, in the order they were pressed.
        assertEquals(Arrays.asList("impExplicitQueu(7, 1)", "impExplicitQueu(7, 2)"), EngineCalls.all());
    }

    @Test
    public void aDialogAfterOneWithAnEditInputShows() {
        AlertDialog first = press(AlertDialog.BUTTON_POSITIVE);
        DialogBridge.setTitle("Again");
        DialogBridge.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // The second show builds a new dialog instead of reusing the first, and it shows with only
        // the title changed.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertEquals("Again", shadowOf(second).getTitle().toString());
    }

    @Test
    public void aDialogAfterTheGamesActivityIsReplacedShowsOnTheNewOne() throws Exception {
        press(AlertDialog.BUTTON_POSITIVE);
        game.pause().stop().destroy();
        Activity next = AppHarness.launch().get();
        DialogBridge.setTitle("Again");
        DialogBridge.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Context context = ShadowAlertDialog.getLatestAlertDialog().getContext();
        // The dialog's context may wrap the activity in one or more ContextWrappers. Unwrapping
        // reaches the activity the dialog was built on, which must be the new activity and not the
        // destroyed game.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        assertSame(next, context);
    }
}
