package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Sets the neutral button label. Clicks go to a NeutralClickListener that is given this
 * task.
 */
final class SetNeutralButtonTask implements Runnable {
    final String text;

    SetNeutralButtonTask(String text) {
        this.text = text;
    }

    public void run() {
        DialogBridge.initDialog();
        Logger.info(DialogBridge.class.getName(), "setNeutralButton: " + this.text);
        DialogBridge.sNativeDialog.setNeutralButton(this.text, new NeutralClickListener(this));
    }
}
