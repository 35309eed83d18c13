/*
 * Runnable that makes sure DialogBridge's dialog exists and, only while inputView is null, creates
 * a single-line EditText on the current activity and sets it as the dialog's view.
 */
package game.sdk.data;

import android.widget.EditText;

import lorvoTo.objectSoftware.support.log.Logger;

final class EditTextInitTask implements Runnable {

    public void run() {

        DialogBridge.initDialog();

        if(DialogBridge.inputView == null) {

            Logger.info(DialogBridge.class.getName(), "initEditText");

            DialogBridge.inputView = new EditText(screenParameterGroup.getCurrentActivity());
            ((EditText) DialogBridge.inputView).setSingleLine(true);
            DialogBridge.sNativeDialog.setView(DialogBridge.inputView);

        }
    }
}
