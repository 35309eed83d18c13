package game.sdk.data;

import game.objectSoftware.util.common.Logger;

final class NegativeButtonSetter implements Runnable {

    final String text;

    NegativeButtonSetter(String text) {
        this.text = text;
    }

    public void run() {
        // initDialog runs first so sNativeDialog exists before the button is set.
        CustomDialog.initDialog();

        Logger.debug(CustomDialog.class.getName(), "setNegativeButton: " + text);
        CustomDialog.sNativeDialog.setNegativeButton(text, new NegativeButtonClickListener(this));
        // Cancelling the dialog gets its own listener, separate from the negative button click.
        CustomDialog.sNativeDialog.setOnCancelListener(new DialogCancelListener(this));
    }
}
