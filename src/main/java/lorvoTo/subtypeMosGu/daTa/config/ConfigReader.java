/*
 * Turns a package name into its asset file name and reads that asset whole as UTF-8 text.
 */
package lorvoTo.subtypeMosGu.daTa.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Reads the shipped JSON config from the APK assets.
 */
public class ConfigReader {
    private static final String TAG = "ConfigReader";

    /**
     * The config of package "a.b.c" is the asset "a.b.c.json".
     */
    public static String getConfigName(String packageName) {
        return packageName + ".json";
    }

    /**
     * Returns the file's text, or "{}" when it is missing or unreadable.
     */
    public static String readConfig(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.warn(TAG, "no config " + name + ": " + e);
            // Callers receive an empty JSON object instead of null, so parsing still works when no
            // config ships.
            return "{}";
        }
    }
}
