/*
 * Cancel listener that reports a cancel as button type 2 with the current DialogBridge.dialogId
 * through sendCallback.
 */
package game.sdk.data;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final NegativeButtonSetter outer;

    DialogCancelListener(NegativeButtonSetter setter) {
        this.outer = setter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogBridge.sendCallback(DialogBridge.dialogId, 2);
    }
}
