package game.sdk.data;

import lorvoTo.objectSoftware.core.util.Logger;

final class ShowDialogTask implements Runnable {

    public void run() {

        DialogHelper.initDialog();

        // If initDialog leaves no dialog, nothing is shown and dialogShowing is unchanged.
        if(DialogHelper.sNativeDialog != null) {

            Logger.info(DialogHelper.class.getName(), "showDialog");

            DialogHelper.sNativeDialog.show();

            DialogHelper.dialogShowing = true;

        }
    }
}
