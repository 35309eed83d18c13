package game.sdk.data.app;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PermissionDialogHost host;

    CancelClickListener(PermissionDialogHost host) {
        this.host = host;
    }

    /**
     * Sends the same code, 100100, that the overlay listener sends.
     */
    public void onClick(DialogInterface dialog, int which) {
        host.reportAction(100100);
    }
}
