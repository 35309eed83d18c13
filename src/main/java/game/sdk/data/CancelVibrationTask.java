/*
 * Stops an active vibration for the given activity: it first removes
 * screenParameterGroup.pendingTask from the shared main handler so that queued task no longer
 * runs, then cancels the vibrator and clears dispatchInterval.
 */
package game.sdk.data;

import android.app.Activity;
import android.os.Vibrator;

final class CancelVibrationTask implements Runnable {
    final Activity activity;

    CancelVibrationTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (screenParameterGroup.pendingTask != null) {
            screenParameterGroup.mainHandler.removeCallbacks(screenParameterGroup.pendingTask);
        }
        try {
            ((Vibrator) this.activity.getSystemService("vibrator")).cancel();
            // Reached only if cancel() did not throw; otherwise dispatchInterval keeps its value.
            screenParameterGroup.dispatchInterval = 0;
        } catch (NullPointerException nullException) {
            // A null vibrator service ends up here, and the error is only printed.
            nullException.printStackTrace();
        }
    }
}
