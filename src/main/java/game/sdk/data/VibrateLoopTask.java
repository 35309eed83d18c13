/*
 * Task that plays the vibration pattern collected in screenParameterGroup.pendingScrollList. It
 * removes pendingTask from the main handler, appends scrollTimestamp and a 0 to the list while
 * scrollPending is false, copies the list into a pattern, derives dispatchInterval, then restarts
 * the vibrator with that pattern and records lastDispatchTime. With repeat set, the pattern loops
 * from index 0; otherwise it plays once.
 */
package game.sdk.data;

import android.app.Activity;
import android.os.Vibrator;

final class VibrateLoopTask implements Runnable {
    final Activity activity;
    final boolean repeat;

    VibrateLoopTask(Activity activity, boolean repeat) {
        this.activity = activity;
        this.repeat = repeat;
    }

    @Override
    public void run() {
        if (screenParameterGroup.pendingTask != null) {
            screenParameterGroup.mainHandler.removeCallbacks(screenParameterGroup.pendingTask);
        }
        // Without a list, nothing plays and lastDispatchTime stays unchanged; only the pendingTask
        // removal above has happened.
        if (screenParameterGroup.pendingScrollList != null) {
            // Append the trailing entries only once
            if (!screenParameterGroup.scrollPending) {
                screenParameterGroup.pendingScrollList.add(screenParameterGroup.scrollTimestamp);
                screenParameterGroup.pendingScrollList.add(0L);
                screenParameterGroup.scrollPending = true;
            }
            long[] pattern = new long[screenParameterGroup.pendingScrollList.size()];
            // dispatchInterval is the sum of all entries minus the first immediateMode entries; e.g.
            // [100, 200, 300] with immediateMode 1 gives 500.
            screenParameterGroup.dispatchInterval = 0;
            for (int i = 0; i < screenParameterGroup.pendingScrollList.size(); i++) {
                pattern[i] = screenParameterGroup.pendingScrollList.get(i);
                screenParameterGroup.dispatchInterval += screenParameterGroup.pendingScrollList.get(i);
            }
            // immediateMode must not exceed the list length, or pattern[i] throws.
            for (int i = 0; i < screenParameterGroup.immediateMode; i++) {
                screenParameterGroup.dispatchInterval -= pattern[i];
            }
            try {
                Vibrator vibrator = (Vibrator) this.activity.getSystemService("vibrator");
                vibrator.cancel();
                vibrator.vibrate(pattern, !this.repeat ? -1 : 0);
            } catch (NullPointerException nullException) {
                nullException.printStackTrace();
            }
            screenParameterGroup.lastDispatchTime = System.currentTimeMillis();
        }
    }
}
