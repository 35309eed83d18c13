/*
 * Static facade whose public methods do little. initSdk only logs, onActivityResult2 logs and
 * returns true, checkActivity and submitAchievement return true, and the rest have empty bodies.
 * The native methods get their bodies from a native library at run time.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import thirdparty.sdk.open.callback.SdkCallback;

import android.content.Intent;

import lorvoTo.objectSoftware.support.log.Logger;

import java.util.List;

import engine.lib.base.BaseActivity;

import org.json.JSONException;

public class defineSplitter {

	private static final String logTag = "defineSplitter";

	private static boolean sdkInited = false;
	final static int requestCode = 10001;

	private static boolean sdkReady;

	private static List<String> pendingNames;
	private static List<String> pendingKeys;
	private static final int defaultPort = 9000;
	private static boolean loginFlag = false; 
	private static boolean enabled = false; 

	private static SdkCallback callback; 
	/**
	 * Calling any of these native methods when no matching native implementation has been loaded
	 * throws UnsatisfiedLinkError.
	 */
	private static native void escaCompiler(String gameName, String gameCode, String paid, String appSign);
	private static native void deDynamicInt(String openId, String thirdType, String nickName);
	private static native void biDeferFu();
	private static native void spPrimBest(String orderNo, String productId, String appCnt, String cpOrderNo, String extra);
	private static native void constantDocumentDis(int errorCode, String errorMsg);
	private static native void inClone(int errorCode, String errorMsg);
	private static native void dialogMulti(int errorCode, String errorMsg);
	private static native void destroyExplicitOp(int errorCode, String errorMsg);
	private static native void diHeaComp(int errorCode, String errorMsg);
	private static native void hySupConcrete();
	
	
	private static void onLoginSuccess(final String token, final String playerId) throws JSONException {

	}

	public static void initSdk() {
		Logger.info(logTag, "initSdk");
	}

	public static void login() {
	}

	public static void setGameName(final String gameName) {
	}
	

	public static void shutdown() {
	}

	/**
	 * The requestCode parameter hides the static field of the same name, so the log shows the
	 * caller's value. The result is true whatever codes are passed.
	 */
	public static boolean onActivityResult2(int requestCode, int resultCode, Intent data) {
		Logger.debug(logTag, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		return true;
	}

	public static boolean checkActivity(BaseActivity activity) {
		return true;
	}

	public static void setUserName(final String userName) {

	}


	public static boolean submitAchievement(String cloudFlag, String achieveID) {
		return true; 
	}
}
