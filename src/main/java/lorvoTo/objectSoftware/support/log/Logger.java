/*
 * Static wrapper around android.util.Log with several alias methods per priority, all funnelling
 * into println, which drops messages below the current level. setLogLevel records the application
 * context that hasStoragePermission uses and parses the level; until it runs, everything from
 * VERBOSE up is logged.
 */
package lorvoTo.objectSoftware.support.log;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The shell's one static log. Messages go to android.util.Log when their priority reaches the
 * level set from the config's "AndroidLogLevel" (a priority number or name, e.g. "4" or "INFO").
 */
public class Logger {
    /**
     * Listed in priority order, so index i maps to Log.VERBOSE + i.
     */
    private static final String[] levelNames = {"VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};
    /**
     * Starts at VERBOSE (2), the lowest priority, so everything logs before setLogLevel runs.
     */
    private static int level = Log.VERBOSE;
    private static Context context;

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void log(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void print(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    /**
     * An empty or unknown value keeps the current level.
     */
    public static void setLogLevel(Activity activity, String logLevel) {
        // Stored before the empty check, so the context is kept even when the level stays
        // unchanged.
        context = activity.getApplicationContext();
        if (logLevel == null || logLevel.trim().isEmpty()) {
            return;
        }
        String value = logLevel.trim().toUpperCase();
        for (int i = 0; i < levelNames.length; i++) {
            if (levelNames[i].equals(value)) {
                // "INFO" sits at index 2, which gives 2 + 2 = 4, the value of Log.INFO.
                level = Log.VERBOSE + i;
                return;
            }
        }
        try {
            // Any integer is taken as is; a value above 7 (ASSERT) silences all output, and one
            // below 2 logs everything.
            level = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // The warning itself passes through println under the current level.
            w("Logger", "unknown AndroidLogLevel " + logLevel);
        }
    }

    /**
     * Whether the app context given to setLogLevel may write external storage; false before that.
     */
    public static boolean hasStoragePermission() {
        return context != null && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static void println(int priority, String tag, String msg) {
        if (priority >= level) {
            // String.valueOf turns a null tag or message into "null", because Log.println throws
            // on a null message.
            Log.println(priority, String.valueOf(tag), String.valueOf(msg));
        }
    }
}
