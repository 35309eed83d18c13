/*
 * Turns accelerometer angles from OrientationSensorListener into orientation requests, and does so
 * only for apps set to landscape. A reading must stay in the same zone for more than 500 ms before
 * normal or reverse landscape is requested. The first reading in a zone just starts the timer, and
 * leaving both zones resets the state.
 */
package lorvoTo.subtypeMosGu.daTa.cachePref;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

public class OrientationHandler extends Handler {

	private static final String TAG = "beky96dv";

	// 为了防止多次屏幕切换， 增加切换延时
	private static final int SWITCH_DELAY_MS = 500;
	// 正常横屏
	private static final int STATE_LANDSCAPE = 0;
	// 反向横屏
	private static final int STATE_REVERSE_LANDSCAPE = 1;
	// 竖屏或未知
	private static final int STATE_UNKNOWN = -1;

	private int orientationState = STATE_UNKNOWN;
	private long lastChangeTime = 0;
	private Activity activity;

	public OrientationHandler(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 888 is the code OrientationSensorListener sends; arg1 holds the angle in degrees or -1,
		// and arg2 is 0 for a landscape app.
		if (msg.what == 888) {
			int orientation = msg.arg1;
			boolean isLandscape = msg.arg2 == 0;

			// 在横屏游戏中(設定的是橫屏)
			if (isLandscape) {
				// 正常横屏区域
				if (orientation > 225 && orientation < 315) {
					if (orientationState != STATE_LANDSCAPE) {
						orientationState = STATE_LANDSCAPE;
						lastChangeTime = System.currentTimeMillis();
					} else {
						// Once the delay has passed, each further reading in the zone requests the
						// orientation again; for readings at 0, 300 and 600 ms, only the one at
						// 600 ms requests it.
						if (System.currentTimeMillis() - lastChangeTime > SWITCH_DELAY_MS) {
							try {
								activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							} catch (Exception e) {
								// 设置方向失败时忽略
							}
						}
					}
					// 反向横屏区域
				} else if (orientation > 45 && orientation < 135) {
					if (orientationState != STATE_REVERSE_LANDSCAPE) {
						orientationState = STATE_REVERSE_LANDSCAPE;
						lastChangeTime = System.currentTimeMillis();
					} else {
						if (System.currentTimeMillis() - lastChangeTime > SWITCH_DELAY_MS) {
							activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
						}
					}
					// 竖屏或未知
				} else {
					if (orientationState != STATE_UNKNOWN) {
						orientationState = STATE_UNKNOWN;
						lastChangeTime = System.currentTimeMillis();
					}
				}

				// 在竖屏游戏中(設定的是豎屏)
			} else {
				if (orientationState != STATE_UNKNOWN) {
					orientationState = STATE_UNKNOWN;
					lastChangeTime = System.currentTimeMillis();
				}
			}

		}
		super.handleMessage(msg);
	}

}
