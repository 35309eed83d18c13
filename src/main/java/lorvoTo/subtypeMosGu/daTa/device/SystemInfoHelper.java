/*
 * Reads device memory from ActivityManager and heap use from the Java Runtime, converts bytes to
 * whole mebibytes and logs the figures when the activity is created and destroyed.
 */
package lorvoTo.subtypeMosGu.daTa.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Memory figures of the device and of the app, as text such as "512MB".
 */
public class SystemInfoHelper {
    private static final String TAG = "SystemInfoHelper";
    /**
     * 1048576 bytes. Division truncates, so 1,500,000,000 available bytes prints as "1430MB".
     */
    private static final long MB = 1024 * 1024;

    /**
     * {total, available} device memory.
     */
    public static String[] getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return new String[]{info.totalMem / MB + "MB", info.availMem / MB + "MB"};
    }

    /**
     * Memory the app's Java heap uses now.
     */
    public static String getCurrentMemoryInfo(Context context) {
        Runtime runtime = Runtime.getRuntime();
        // Heap in use is the allocated heap minus its free part. The context is never read, which
        // is why onDestroy can pass null.
        return (runtime.totalMemory() - runtime.freeMemory()) / MB + "MB";
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        String[] memory = getMemoryInfo(activity);
        Logger.info(TAG, "memory total " + memory[0] + " available " + memory[1]);
    }

    public static void onDestroy() {
        Logger.info(TAG, "app memory " + getCurrentMemoryInfo(null));
    }
}
