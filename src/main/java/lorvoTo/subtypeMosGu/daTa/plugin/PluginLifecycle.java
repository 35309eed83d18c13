/*
 * Connects activity lifecycle calls to the device plugins. Creation hands the activity and its
 * saved state to InstallManager, while pause and resume are only logged at debug level.
 */
package lorvoTo.subtypeMosGu.daTa.plugin;

import android.app.Activity;
import android.os.Bundle;

import lorvoTo.objectSoftware.support.log.Logger;
import lorvoTo.subtypeMosGu.daTa.install.InstallManager;

/**
 * Lifecycle hooks of the device plugins: the install history is read when the game is created.
 */
public class PluginLifecycle {
    private static final String TAG = "PluginLifecycle";

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        InstallManager.initInstallInfo(activity, savedInstanceState);
    }

    public static void onPause(Activity activity) {
        Logger.debug(TAG, "onPause " + activity);
    }

    public static void onResume(Activity activity) {
        Logger.debug(TAG, "onResume " + activity);
    }
}
