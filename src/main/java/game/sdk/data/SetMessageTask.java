/*
 * Runnable that calls DialogBridge.initDialog before it touches sNativeDialog, logs the message,
 * then sets it as the shared dialog's message text.
 */
package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

final class SetMessageTask implements Runnable {
    final String message;

    SetMessageTask(String message) {
        this.message = message;
    }

    public void run() {
        DialogBridge.initDialog();
        Logger.info(DialogBridge.class.getName(), "setMessage: " + this.message);
        DialogBridge.sNativeDialog.setMessage(this.message);
    }
}
