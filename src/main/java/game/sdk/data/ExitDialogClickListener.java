package game.sdk.data;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final ExitDialogOwner outer;

    ExitDialogClickListener(ExitDialogOwner owner) {
        this.outer = owner;
    }

    /**
     * Dismisses the dialog first, then tells the exit listener only if one is set.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (ExitDelegate.exitListener != null) {
            ExitDelegate.exitListener.cancelExit();
        }
    }
}
