/*
 * Positive-button handler that reports button type 0 with the dialogId current at click time, not
 * the one current when the button was set.
 */
package game.sdk.data;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final PositiveButtonSetter outer;

    PositiveClickListener(PositiveButtonSetter setter) {
        this.outer = setter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogBridge.sendCallback(DialogBridge.dialogId, 0);
    }
}
