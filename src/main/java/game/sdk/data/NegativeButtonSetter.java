package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

final class NegativeButtonSetter implements Runnable {

    final String text;

    NegativeButtonSetter(String text) {
        this.text = text;
    }

    public void run() {
        // initDialog runs first so sNativeDialog exists before the button is set.
        DialogBridge.initDialog();

        Logger.debug(DialogBridge.class.getName(), "setNegativeButton: " + text);
        DialogBridge.sNativeDialog.setNegativeButton(text, new NegativeButtonListener(this));
        // Cancelling the dialog gets its own listener, separate from the negative button click.
        DialogBridge.sNativeDialog.setOnCancelListener(new DialogCancelListener(this));
    }
}
