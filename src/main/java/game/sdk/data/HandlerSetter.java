package game.sdk.data;

/**
 * CustomDialog.dialogId is assigned when this runs, not when it is constructed.
 */
final class HandlerSetter  implements Runnable {

    final int handler;

    HandlerSetter(int handler) {
        this.handler = handler;
    }

    public void run() {
        CustomDialog.dialogId = handler;
    }
}
