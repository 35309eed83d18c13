/*
 * Reads and writes single string and int values in the preferences that PrefsManager provides.
 */
package meCoModeling.middCont.fiSe;

import android.content.SharedPreferences;

import game.sdk.data.app.PrefsManager;
import game.sdk.data.screenParameterGroup;

/**
 * Saved ad values (weights, offerwall totals) in the app's preferences.
 */
public class AppHelper {

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static SharedPreferences prefs() {
        // PrefsManager is initialised with the current activity on every access, before its
        // preferences are fetched.
        PrefsManager.init(screenParameterGroup.getCurrentActivity());
        return PrefsManager.getPrefs();
    }
}
