/*
 * Runnable that copies the given text to the system clipboard as an unlabeled plain-text clip.
 * screenParameterGroup.copyToClipboard queues it on the UI thread.
 */
package game.sdk.data;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;

final class CopyToClipboardTask implements Runnable {
    final Activity activity;
    final String text;

    CopyToClipboardTask(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, this.text));
    }
}
