/*
 * Runnable that calls DialogBridge.initDialog before using sNativeDialog, logs the title, then
 * sets it on the shared dialog.
 */
package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

final class SetTitleTask implements Runnable {
    final String title;

    SetTitleTask(String title) {
        this.title = title;
    }

    public void run() {
        DialogBridge.initDialog();
        Logger.info(DialogBridge.class.getName(), "setTitle: " + this.title);
        DialogBridge.sNativeDialog.setTitle(this.title);
    }
}
