/*
 * UI-thread task that makes sure the shared dialog builder exists, then sets its positive button
 * label and attaches a listener that reports button type 0.
 */
package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;

final class PositiveButtonSetter implements Runnable {
    final String text;

    PositiveButtonSetter(String value) {
        this.text = value;
    }

    @Override
    public void run() {
        DialogBridge.initDialog();
        Logger.debug(DialogBridge.class.getName(), "setPositiveButton: " + this.text);
        DialogBridge.sNativeDialog.setPositiveButton(this.text, new PositiveClickListener(this));
    }
}
