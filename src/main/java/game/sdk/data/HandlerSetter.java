package game.sdk.data;

/**
 * DialogBridge.dialogId is assigned when this runs, not when it is constructed.
 */
final class HandlerSetter  implements Runnable {

    final int handler;

    HandlerSetter(int handler) {
        this.handler = handler;
    }

    public void run() {
        DialogBridge.dialogId = handler;
    }
}
