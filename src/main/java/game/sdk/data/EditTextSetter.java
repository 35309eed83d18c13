package game.sdk.data;

import android.widget.EditText;

import game.objectSoftware.util.common.Logger;

final class EditTextSetter implements Runnable {

    final String text;

    EditTextSetter(String text) {
        this.text = text;
    }

    /**
     * CustomDialog.inputView must already be set and be an EditText, or the cast fails.
     */
    public void run() {

        Logger.debug(CustomDialog.class.getName(), "setEditText: " + text);
       ((EditText)CustomDialog.inputView).setText(this.text);
    }
}
