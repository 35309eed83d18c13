package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Sets the native dialog message. initDialog is called before sNativeDialog is used.
 */
final class SetMessageTask implements Runnable {
    final String message;

    SetMessageTask(String message) {
        this.message = message;
    }

    public void run() {
        cachPollCo.initDialog();
        Logger.info(cachPollCo.class.getName(), "setMessage: " + this.message);
        cachPollCo.sNativeDialog.setMessage(this.message);
    }
}
