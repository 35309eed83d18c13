/*
 * Runnable that OrientationController.notifyOrientationChanged posts to the UI thread: it records
 * a forced landscape or portrait choice in the controller's shared static state and tells the
 * sensor listener. It then requests that orientation from the current activity.
 */
package lorvoTo.subtypeMosGu.daTa.cachePref;

import android.app.Activity;
import android.view.WindowManager;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * 在UI线程中切换横竖屏
 */
	
final class ChangedOrientationRunnable implements Runnable {
    final boolean horizontal;

    final Activity activity;

    ChangedOrientationRunnable(boolean horizontal, Activity activity) {
        this.horizontal = horizontal;
        this.activity = activity;
    }

    @Override
    public void run() {
    	OrientationController.needCustomOrientation= true;
    	OrientationController.customOrientationLandscape = horizontal;
    	// 更新传感器监听器的横竖屏设置
        if (OrientationController.sensorListener != null) {
        	OrientationController.sensorListener.setLandscape(horizontal);
        }
        // When a landscape request is being replaced by portrait, the current display rotation is
        // saved. A later landscape request can then choose normal or reverse landscape.
        if (!horizontal&&OrientationController.isLandscapeOrientation(activity.getRequestedOrientation())) {
        	
        	OrientationController.rotation = ((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        	Logger.debug( OrientationController.TAG, "ChangedScreenOrientation-------------------------" + OrientationController.rotation);
        }
     // 设置当前屏幕的横竖屏
        OrientationController.applyScreenOrientation(horizontal);

    }
}
