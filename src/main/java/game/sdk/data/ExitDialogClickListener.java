/*
 * Click handler for an exit dialog that closes the dialog and then, if AppUtils has an exit
 * listener set, tells that listener the exit was cancelled.
 */
package game.sdk.data;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final ExitDialogRunnable outer;

    ExitDialogClickListener(ExitDialogRunnable owner) {
        this.outer = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AppUtils.exitListener != null) {
            AppUtils.exitListener.cancelExit();
        }
    }
}
