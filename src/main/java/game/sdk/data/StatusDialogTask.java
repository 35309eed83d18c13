/*
 * Runnable that shows a progress dialog labelled with the app's name.
 */
package game.sdk.data;

import android.app.ProgressDialog;

/**
 * Shown once the exit is confirmed: a progress dialog that tells the player the game is closing.
 */
final class StatusDialogTask implements Runnable {
    public void run() {
        ProgressDialog dialog = new ProgressDialog(screenParameterGroup.getCurrentActivity());
        dialog.setMessage(AppUtils.getAppLabel());
        // It cannot be cancelled and nothing here dismisses it, so it stays up until its activity
        // goes away.
        dialog.setCancelable(false);
        dialog.show();
    }
}
