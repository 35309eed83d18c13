/*
 * Static ad settings: BaseProtocol.loadOptions sets the app context, and isSwitchEnabled reads a
 * switch from the server data first, then from the local config.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import android.content.Context;

import core.sdk.common.AdScheduler;
import game.sdk.data.AppUtils;

/**
 * The ad options: the app context the SDKs are created with, the splash load timeout and the
 * on/off switches of each network's ad formats.
 */
public class AdSwitches {
    public static Context appContext;
    public static int loadTimeoutMs = 3000;
    /** Set once a splash ad has loaded. */
    public static boolean splashLoaded = false;

    public static void markSplashLoaded() {
        splashLoaded = true;
    }

    /**
     * On only for "true": the server data's serverKey when it has one, else the config's localKey.
     */
    public static boolean isSwitchEnabled(String serverKey, String localKey) {
        String value = AdScheduler.getServerConfig(serverKey, null);
        if (value == null && appContext != null) {
            // A server value wins even when it is "false"; only a missing server key falls back to
            // the local one.
            value = AppUtils.getInfoByKey(localKey, appContext);
        }
        // Exact, case-sensitive match, so "TRUE" or "1" count as off.
        return "true".equals(value);
    }
}
