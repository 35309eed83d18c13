/*
 * Converts each accelerometer sample into a screen angle from 0 to 359 degrees, or -1 when the
 * device lies too flat. It posts that angle, with the app's landscape flag, to the handler given
 * at construction.
 */
package lorvoTo.subtypeMosGu.daTa.cachePref;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * 用来确认当前屏幕的默认方向
 * 
 */
public class OrientationSensorListener implements SensorEventListener {

	private final static String TAG = "eyv0l79sm";
	public final static int UNKNOWN_ORIENTATION = -1;
	private final static int SENSOR_DELAY_FASTEST = 0;
	private final static int SENSOR_DELAY_GAME = 1;
	private final static int SENSOR_DELAY_UI = 2;
	private Handler handler;

	private boolean isLandscape;

	public OrientationSensorListener(Handler handler) {
		this.handler = handler;
	}

	public void setLandscape(boolean isLandscape) {
		this.isLandscape = isLandscape;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = -event.values[0];
		float y = -event.values[1];
		float z = -event.values[2];

		float magnitude = x * x + y * y;
		// Don't trust the angle if the magnitude is small compared to the z
		// value
		int orientation = 0;
		// The angle is used only when x² + y² is at least a quarter of z²; for example values[0]
		// of -9.8 with the other axes 0 gives x 9.8, angle 0 and orientation 90, the reverse
		// landscape zone in OrientationHandler.
		if (magnitude * 4 >= z * z) {
			float oneEightyOverPi = 57.29577957855f;
			float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
			orientation = 90 - Math.round(angle);
			// 调整到 0-360范围
			while (orientation >= 360) {
				orientation -= 360;
			}
			while (orientation < 0) {
				orientation += 360;
			}
		} else {
			orientation = UNKNOWN_ORIENTATION;
		}
		if (handler != null) {
			handler.obtainMessage(888, orientation, isLandscape ? 0 : 1)
					.sendToTarget();
		}
	}

}
