/*
 * Lazy holder of one private preferences file opened from the application context; both getters
 * return the same object, which is null until init runs.
 */
package game.sdk.data.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's one SharedPreferences file. init must run before either getter; later init calls
 * keep the first file.
 */
public class PrefsManager {
    private static final String prefsFile = "game_sdk_prefs";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        if (preferences == null) {
            // The application context is used so the stored reference does not keep an activity
            // alive.
            preferences = context.getApplicationContext().getSharedPreferences(prefsFile, Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences getPrefs() {
        return preferences;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }
}
