package game.sdk.data;

import android.widget.EditText;

import lorvoTo.objectSoftware.core.util.Logger;

final class EditTextInitTask implements Runnable {

    public void run() {

        DialogHelper.initDialog();

        // The input view is created only once. It is attached right after initDialog, which relies
        // on sNativeDialog being non-null.
        if(DialogHelper.inputView == null) {

            Logger.info(DialogHelper.class.getName(), "initEditText");

            DialogHelper.inputView = new EditText(screenParameterGroup.getCurrentActivity());
            ((EditText) DialogHelper.inputView).setSingleLine(true);
            DialogHelper.sNativeDialog.setView(DialogHelper.inputView);

        }
    }
}
