/*
 * Gives the SDK one main-thread handler for posting ad work, a static allowAd gate for ad loads, a
 * public fullscreenLoaded flag, and a reader for the JSON server data saved in preferences. All
 * state is plain static fields with no synchronization.
 */
package core.sdk.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import game.sdk.data.app.PrefsManager;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Runs the ad tasks on the main thread and holds the global gate that allows ad loads.
 */
public class AdScheduler {
    private static final String TAG = "AdScheduler";
    /**
     * Bound to the main looper, so every posted task runs on the UI thread whichever thread calls
     * post.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts false, so ad loads stay gated until setAllowAd(true) is called.
     */
    private static boolean allowAd = false;
    public static boolean fullscreenLoaded = false;

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void post(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static boolean isAllowAd() {
        return allowAd;
    }

    public static void setAllowAd(boolean allow) {
        allowAd = allow;
    }

    public static void suspendTimer() {
        Logger.debug(TAG, "suspendTimer");
    }

    public static void resetPolling() {
        Logger.debug(TAG, "resetPolling");
    }

    /**
     * Reads the saved server data ("dataFromServer"): key inside the group's object, or at the top
     * level for an empty group. Null when there is no data, no such key or it does not parse.
     */
    public static String getServerConfig(String key, String group) {
        try {
            // If PrefsManager.init has not run yet, there is no data and the method returns null
            // instead of throwing.
            String data = PrefsManager.getPreferences() == null ? null
                    : PrefsManager.getPreferences().getString("dataFromServer", null);
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            JSONObject json = new JSONObject(data);
            if (!TextUtils.isEmpty(group)) {
                // optJSONObject yields null when the group is missing or is not an object, and the
                // next line then returns null.
                json = json.optJSONObject(group);
            }
            // has() separates a missing key from an empty value; optString turns numbers into
            // text, e.g. 3000 becomes "3000".
            return json != null && json.has(key) ? json.optString(key) : null;
        } catch (Exception e) {
            // Malformed saved JSON ends up here, is logged with its key, and reads as absent.
            Logger.error(TAG, "server config " + key + ": " + e);
            return null;
        }
    }
}
