package game.sdk.data;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {

    final NegativeButtonSetter owner;

    NegativeButtonListener(NegativeButtonSetter owner) {

        this.owner = owner;
    }

    /**
     * Reports code 2 for the current DialogHelper.dialogId.
     */
    public void onClick(DialogInterface dialog, int whichButton) {

        DialogHelper.sendCallback(DialogHelper.dialogId, 2);
    }
}
