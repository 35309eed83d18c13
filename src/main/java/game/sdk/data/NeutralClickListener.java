/*
 * Neutral-button handler that reports button type 1 with the current DialogBridge.dialogId through
 * sendCallback, whatever button index Android passes.
 */
package game.sdk.data;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {
    final SetNeutralButtonTask outer;

    NeutralClickListener(SetNeutralButtonTask task) {
        this.outer = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogBridge.sendCallback(DialogBridge.dialogId, 1);
    }
}
