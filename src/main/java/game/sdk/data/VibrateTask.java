/*
 * Runnable that vibrates the device for vibrateMillis milliseconds through the activity's vibrator
 * service.
 */
package game.sdk.data;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

final class VibrateTask implements Runnable {

    final Activity activity;

    final long vibrateMillis;

    VibrateTask(Activity activity, long vibrateMillis) {

        this.activity = activity;
        this.vibrateMillis = vibrateMillis;
    }

    public void run() {



        try {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            vibrator.vibrate(vibrateMillis);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
