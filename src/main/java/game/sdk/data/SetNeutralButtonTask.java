package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Sets the neutral button label. Clicks go to a NeutralButtonClickListener that is given this
 * task.
 */
final class SetNeutralButtonTask implements Runnable {
    final String text;

    SetNeutralButtonTask(String text) {
        this.text = text;
    }

    public void run() {
        cachPollCo.initDialog();
        Logger.info(cachPollCo.class.getName(), "setNeutralButton: " + this.text);
        cachPollCo.sNativeDialog.setNeutralButton(this.text, new NeutralButtonClickListener(this));
    }
}
