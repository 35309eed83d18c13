package game.sdk.data;

import android.view.ViewGroup;

import lorvoTo.objectSoftware.support.log.Logger;

final class ShowDialogTask implements Runnable {

    public void run() {

        DialogBridge.initDialog();

        // If initDialog leaves no dialog, nothing is shown and dialogShowing is unchanged.
        if(DialogBridge.sNativeDialog != null) {

            Logger.info(DialogBridge.class.getName(), "showDialog");

            // The builder is reused: an edit input still in an earlier dialog leaves it first.
            if (DialogBridge.inputView != null && DialogBridge.inputView.getParent() != null) {
                ((ViewGroup) DialogBridge.inputView.getParent()).removeView(DialogBridge.inputView);
            }

            DialogBridge.sNativeDialog.show();

            DialogBridge.dialogShowing = true;

        }
    }
}
