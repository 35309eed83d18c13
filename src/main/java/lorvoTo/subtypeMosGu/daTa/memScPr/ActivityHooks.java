/*
 * Remembers the game's writable directory in a static field and logs it; activity results are only
 * logged.
 */
package lorvoTo.subtypeMosGu.daTa.memScPr;

import android.app.Activity;
import android.content.Intent;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Receives the game's writable directory once it exists, and the activity results passed on by
 * screenParameterGroup.
 */
public class ActivityHooks {
    private static final String TAG = "templateMutableRunt";
    /**
     * Stays null until setWritablePath runs. Each call replaces the previous path, and the
     * activity argument is not stored.
     */
    private static String writablePath;

    public static void setWritablePath(Activity activity, String path) {
        writablePath = path;
        Logger.info(TAG, "writable path " + path);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
