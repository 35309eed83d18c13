package game.sdk.data;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a fixed long toast; Toast needs a thread with a Looper, usually the UI thread.
 */
final class BrowserInstallToast implements Runnable {

    final  Context context;

    BrowserInstallToast(Context context) {
        this.context = context;
    }

    public void run() {
        Toast.makeText(context,"You don't have to install the browser !!!", Toast.LENGTH_LONG).show();
    }
}
