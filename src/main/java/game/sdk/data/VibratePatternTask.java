package game.sdk.data;

import android.os.Vibrator;

class VibratePatternTask implements Runnable {
    final ScrollDelayTask owner;
    final long[] pattern;

    VibratePatternTask(ScrollDelayTask owner, long[] pattern) {
        this.owner = owner;
        this.pattern = pattern;
    }

    /**
     * Any earlier vibration is cancelled first; when immediateMode is -1 nothing plays and
     * dispatchInterval is zeroed instead.
     */
    @Override
    public void run() {
        try {
            Vibrator vibrator = (Vibrator) this.owner.activity.getSystemService("vibrator");
            vibrator.cancel();
            if (screenParameterGroup.immediateMode != -1) {
                // Repeat from index 0 when repeat is set, otherwise play once
                vibrator.vibrate(this.pattern, this.owner.repeat ? 0 : -1);
                // Stamped only when a pattern was started.
                screenParameterGroup.lastDispatchTime = System.currentTimeMillis();
                return;
            }
            screenParameterGroup.dispatchInterval = 0;
        } catch (NullPointerException nullException) {
            nullException.printStackTrace();
        }
    }
}
