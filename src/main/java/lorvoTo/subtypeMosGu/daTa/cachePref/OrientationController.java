/*
 * Keeps the app's screen orientation in static state shared with ChangedOrientationRunnable and
 * the sensor classes, and applies it to the current activity. initOrientation must run first: it
 * restores the forced-orientation flags, records the display size, applies the starting
 * orientation and builds the handler, accelerometer and listener. registerSensor and pauseSensor
 * then attach and detach that listener. A forced choice from notifyOrientationChanged or
 * saveCustomOrientation overrides the manifest setting in isAppLandscape, and
 * applyScreenOrientation uses the saved rotation to pick normal or reverse landscape.
 */
package lorvoTo.subtypeMosGu.daTa.cachePref;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;

/**
 * 控制屏幕的旋转
 * 
 */
public class OrientationController {

	private static SensorManager sensorManager;
	private static Sensor accelerometer;
	private static Handler orientationHandler;
	/**
	 * Package-visible so ChangedOrientationRunnable can pass it a new landscape flag, which is
	 * sent with each accelerometer sample to OrientationHandler.
	 */
	static OrientationSensorListener sensorListener;

	/**
	 * Set to true on every notifyOrientationChanged call, even when there is no current activity;
	 * nothing in this class clears it.
	 */
	public static boolean isOrientationChanged = false;
	
	private static int screenWidth;
	private static int screenHeight;
	
	static final String TAG = "stackInterpreterRe";
	
	//是否强制横竖屏交换
	static boolean needCustomOrientation = false;
	
	//强制横竖屏交换值，true 为强制横屏　false 为强制竖屏
	static boolean customOrientationLandscape = false;
	
	//屏幕参数
	static int rotation = 0;
	
	

	
	public static void initOrientation(Activity activity, Bundle savedInstanceState) {
		
		// A recreated activity gets back the forced-orientation flags under the same keys; without
		// a bundle the static values are left as they are.
		if (savedInstanceState != null) {
			needCustomOrientation = savedInstanceState.getBoolean("isNeedCustomOrition");
			customOrientationLandscape = savedInstanceState.getBoolean("customOrition");
			Logger.info(TAG, "s_bNeedCustomOrition:" + needCustomOrientation);
			Logger.info(TAG, "s_bCustomOritionLandscape:" + customOrientationLandscape);
		}
		
		
		DisplayMetrics dm = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		
		// The sensor listener starts with the same landscape flag that was just applied, so
		// OrientationHandler acts on tilt only in a landscape app.
		boolean selfIsLandscape = isAppLandscape();
		applyScreenOrientation(selfIsLandscape);
		orientationHandler = new OrientationHandler(activity);
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// 侦听方向是否改变传感器监听
		sensorListener = new OrientationSensorListener(orientationHandler);
		sensorListener.setLandscape(selfIsLandscape);
		
		
	}

	public static void registerSensor(Activity activity) {
		
		sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
	}

	public static void pauseSensor(Activity activity) {
		Logger.debug(TAG, "onpause-------------------------");
		// Rotation is saved only while a landscape orientation is requested, so
		// applyScreenOrientation can restore the same side after resume.
		if (isLandscapeOrientation(activity.getRequestedOrientation())) {
			
			rotation = ((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
			Logger.debug(TAG, "onpause-------------------------" + rotation);
		}
		
		sensorManager.unregisterListener(sensorListener);
	}

	public static void notifyOrientationChanged(boolean horizontal) {
		isOrientationChanged = true;
		Logger.info(TAG, "ChangedScreenOrientation :" + horizontal);
		final Activity activity = screenParameterGroup.getCurrentActivity();
		if (activity == null) {
			return;
		}
		// The runnable updates the flags and requests the orientation on the activity's UI thread
		// rather than on the caller's thread.
		activity.runOnUiThread(new ChangedOrientationRunnable(horizontal, activity));


	}
	
	//读取游戏中配置的横屏竖屏配置
	public static boolean isAppLandscape() {
		final Activity activity = screenParameterGroup.getCurrentActivity();
		boolean appLandscape = false;
		// A forced value wins; otherwise the activity's manifest screenOrientation decides, and a
		// lookup failure leaves the result false, meaning portrait.
		if (needCustomOrientation) {
			//返回保存的自定义值
			appLandscape = customOrientationLandscape;
		} else {

			try {
				ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
				appLandscape = isLandscapeOrientation(info.screenOrientation);
			} catch (PackageManager.NameNotFoundException e) {
				Logger.debug(TAG, "isAppScreenOritionLandscape error=" + e.getMessage());
			}
		}
		
		return appLandscape;
	}
	
	//保存横竖屏配置
	public static void saveCustomOrientation( boolean isNeedCustomOrition,  boolean customOritionLandscape) {
		
		needCustomOrientation = isNeedCustomOrition;
		customOrientationLandscape = customOritionLandscape;
		Logger.debug(TAG, "saveAppScreenOrition.s_bNeedCustomOrition:" + needCustomOrientation);
		Logger.debug(TAG, "saveAppScreenOrition.s_bCustomOritionLandscape:" + customOrientationLandscape);
	}
	
	//更新屏幕宽高
	public static void updateScreenSize(int width, int height) {
		boolean appLandscape = isAppLandscape();
		// Width and height are swapped when their order disagrees with the app orientation; for a
		// landscape app given 1080 by 1920, width >= height is false, so they become 1920 by 1080.
		boolean appWidthGeHeight = width >= height ? true : false;

		if (appWidthGeHeight != appLandscape) {
			int temp = width;
			width = height;
			height = temp;
		}
		boolean checkScreenOritionLandscape = isLandscapeOrientation(screenParameterGroup
				.getCurrentActivity().getRequestedOrientation());
		Logger.info(TAG, "得到的屏幕方向为 checkScreenOritionLandscape :"
				+ checkScreenOritionLandscape);
		screenWidth = width;
		screenHeight = height;
		Logger.info(TAG, "最后输出宽度 width:" + screenWidth
				+ " height:" + screenHeight);
		// checkScreenOritionLandscape=true 表示当前请求的屏幕方向是横屏的．反之表示竖屏的．
		if ((width >= height) != checkScreenOritionLandscape) {
			// The orientation is requested again only when the stored size and the activity's
			// requested orientation disagree.
			applyScreenOrientation(appLandscape);
		}
		
	}
	
	
	//给遊戲設置屏幕方向．true:横屏，false 竖屏
	public static void applyScreenOrientation(boolean bLandscape) {
		final Activity activity = screenParameterGroup.getCurrentActivity();
		Logger.info(TAG, "rotation = " + rotation);
		Logger.info(TAG, "bLandscape = " + bLandscape);
		// Display rotation 0 or 1 gives normal landscape and any other value gives reverse
		// landscape; a portrait request ignores rotation.
		activity.setRequestedOrientation(bLandscape ? (rotation == 0||rotation==1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Logger.info(TAG, "applyScreenOrientation bLandscape = " + bLandscape);
	}
	
	//获取屏高 px
	public static int getScreenHeight(){
		return screenHeight;
	}
	
	//获取屏宽 px
	public static int getScreenWidth() {
		return screenWidth;
	}
	public static boolean isLandscapeOrientation(int orientation){
		boolean bLandscape = false;
		// 0为横屏 1为竖屏
		switch (orientation) {
		// Only these four landscape constants count as landscape; portrait, sensor, unspecified
		// and every other value give false.
		case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
		case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
		case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
		case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
			bLandscape = true;
			break;
		default:
			break;
		}
		return bLandscape;
	}
	
}
