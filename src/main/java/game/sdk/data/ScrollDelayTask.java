/*
 * Runnable that copies screenParameterGroup.pendingScrollList into a long[] pattern and schedules
 * a VibratePatternTask with it on mainHandler after delayMillis. It removes any earlier
 * pendingTask first, so only the newest one stays queued. It also records in dispatchInterval the
 * pattern's total, less its leading immediateMode entries.
 */
package game.sdk.data;

import android.app.Activity;
import android.os.Handler;

final class ScrollDelayTask implements Runnable {

    final Activity activity;

    final boolean repeat;

    final long delayMillis;

    ScrollDelayTask(Activity activity, boolean repeat, long delayMillis) {

        this.activity = activity;
        this.repeat = repeat;
        this.delayMillis = delayMillis;
    }

    public void run() {


        if(screenParameterGroup.pendingTask != null){

            screenParameterGroup.mainHandler.removeCallbacks(screenParameterGroup.pendingTask);

        }

        if(screenParameterGroup.pendingScrollList!=null) {

            // scrollTimestamp and a trailing 0 are appended once, guarded by scrollPending, so
            // reruns don't grow the list.
            if(!screenParameterGroup.scrollPending) {
                screenParameterGroup.pendingScrollList.add(screenParameterGroup.scrollTimestamp);
                screenParameterGroup.pendingScrollList.add(0L);
                screenParameterGroup.scrollPending = true;
            }

            // A fresh array, so the scheduled task keeps this snapshot even if the list changes
            // later.
            final long[] pattern = new long[screenParameterGroup.pendingScrollList.size()];
            // Example: list [100, 200] with scrollTimestamp 300 becomes [100, 200, 300, 0], which
            // sums to 600; with immediateMode 1 the result is 500.
            screenParameterGroup.dispatchInterval = 0L;
            for (int i = 0; i < screenParameterGroup.pendingScrollList.size(); i++) {
                pattern[i] = screenParameterGroup.pendingScrollList.get(i);
                screenParameterGroup.dispatchInterval += screenParameterGroup.pendingScrollList.get(i);
            }
            // dispatchInterval is the sum of all entries minus the first immediateMode ones;
            // immediateMode must not exceed the list size.
            for(int i = 0; i < screenParameterGroup.immediateMode; i++){
                screenParameterGroup.dispatchInterval -= pattern[i];
            }

            if(screenParameterGroup.mainHandler == null){
                // new Handler() binds to the calling thread's Looper, so the run that creates it
                // must happen on a thread that has one.
                screenParameterGroup.mainHandler = new Handler();
            }
            if(screenParameterGroup.pendingTask != null){
                screenParameterGroup.mainHandler.removeCallbacks(screenParameterGroup.pendingTask);
            }
            screenParameterGroup.pendingTask = new VibratePatternTask(this, pattern);
            screenParameterGroup.mainHandler.postDelayed(screenParameterGroup.pendingTask, delayMillis);

        }


    }
}
