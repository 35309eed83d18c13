/*
 * Click listener that holds a NegativeButtonSetter; the dialog id it passes on is read when the
 * click happens, not when the listener is made.
 */
package game.sdk.data;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {

    final NegativeButtonSetter owner;

    NegativeButtonListener(NegativeButtonSetter owner) {

        this.owner = owner;
    }

    /**
     * Reports code 2 for the current DialogBridge.dialogId.
     */
    public void onClick(DialogInterface dialog, int whichButton) {

        DialogBridge.sendCallback(DialogBridge.dialogId, 2);
    }
}
