/*
 * Adapter from ExitDialogListener to the ExitCallback given at construction: confirm and cancel
 * each report to the callback, while showDialog only logs.
 */
package lorvoTo.objectSoftware.hma4kujtkz;

import game.sdk.data.ExitDialogListener;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Hands the exit dialog's buttons to the caller of PlatformSdk.exitGame: confirm answers true,
 * cancel answers false.
 */
public class ExitDialogAnswer implements ExitDialogListener {
    final ExitCallback callback;

    public ExitDialogAnswer(ExitCallback callback) {
        // Not checked for null, so a null callback fails only when a button is pressed.
        this.callback = callback;
    }

    @Override
    public void showDialog() {
        Logger.info("ExitDialogAnswer", "exit dialog shown");
    }

    @Override
    public void confirmExit() {
        callback.onResult(true);
    }

    @Override
    public void cancelExit() {
        callback.onResult(false);
    }
}
