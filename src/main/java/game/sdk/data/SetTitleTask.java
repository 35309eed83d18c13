package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Sets the native dialog title, calling initDialog first like the other dialog tasks.
 */
final class SetTitleTask implements Runnable {
    final String title;

    SetTitleTask(String title) {
        this.title = title;
    }

    public void run() {
        cachPollCo.initDialog();
        Logger.info(cachPollCo.class.getName(), "setTitle: " + this.title);
        cachPollCo.sNativeDialog.setTitle(this.title);
    }
}
