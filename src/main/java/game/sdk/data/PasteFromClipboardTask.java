/*
 * Reads the first item of the primary clip as text on the UI thread. If there is no clip or the
 * item has no text, it uses an empty string instead.
 */
package game.sdk.data;

import android.app.Activity;
import android.content.ClipboardManager;

final class PasteFromClipboardTask implements Runnable {
    final Activity activity;

    PasteFromClipboardTask(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService("clipboard");
        String text = "";
        if (clipboard.hasPrimaryClip()) {
            CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
            if (clipText != null) {
                text = clipText.toString();
            }
        }
        if (text == null) {
            text = "";
        }
        // The text reaches ClipTextRunnable only through dispatch, which drops the runnable if no
        // dispatcher is set.
        screenParameterGroup.dispatch(new ClipTextRunnable(this, text));
    }
}
