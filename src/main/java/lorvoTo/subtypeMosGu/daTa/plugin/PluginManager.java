/*
 * Starts the platform SDK singleton with the activity when the game is created, and only logs when
 * the game is destroyed.
 */
package lorvoTo.subtypeMosGu.daTa.plugin;

import android.app.Activity;
import android.os.Bundle;

import lorvoTo.objectSoftware.hma4kujtkz.PlatformSdk;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Starts the platform plugin with the game's activity.
 */
public class PluginManager {
    private static final String TAG = "PluginManager";

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        PlatformSdk.getInstance().init(activity);
    }

    public static void onDestroy(Activity activity) {
        Logger.info(TAG, "onDestroy " + activity);
    }
}
