package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

final class ShowDialogTask implements Runnable {

    public void run() {

        DialogBridge.initDialog();

        // If initDialog leaves no dialog, nothing is shown and dialogShowing is unchanged.
        if(DialogBridge.sNativeDialog != null) {

            Logger.info(DialogBridge.class.getName(), "showDialog");

            DialogBridge.sNativeDialog.show();

            DialogBridge.dialogShowing = true;

        }
    }
}
