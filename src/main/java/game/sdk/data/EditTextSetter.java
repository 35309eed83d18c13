package game.sdk.data;

import android.widget.EditText;

import lorvoTo.objectSoftware.support.log.Logger;

final class EditTextSetter implements Runnable {

    final String text;

    EditTextSetter(String text) {
        this.text = text;
    }

    /**
     * DialogBridge.inputView must already be set and be an EditText, or the cast fails.
     */
    public void run() {

        Logger.debug(DialogBridge.class.getName(), "setEditText: " + text);
       ((EditText)DialogBridge.inputView).setText(this.text);
    }
}
