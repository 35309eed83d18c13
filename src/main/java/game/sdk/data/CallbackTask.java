package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Logs the int handler and type, then forwards both unchanged to DialogBridge.impExplicitQueu.
 */
final class CallbackTask implements Runnable {
    final int handler;
    final int type;

    CallbackTask(int handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    public void run() {
        Logger.info(DialogBridge.class.getName(), "OnCallBack: " + String.valueOf(this.handler) + " type:" + String.valueOf(this.type));
        DialogBridge.impExplicitQueu(this.handler, this.type);
    }
}
