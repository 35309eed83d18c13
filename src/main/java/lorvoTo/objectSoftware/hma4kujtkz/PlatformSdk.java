/*
 * Holds one process-wide platform session with two flags: init sets initialized once, and login
 * sets loggedIn only after init has run, so the calls must come in that order. exitGame hands a
 * non-null callback to AppUtils as the exit listener and then posts the exit dialog. onBackPressed
 * and jumpToGameCenter change no state.
 */
package lorvoTo.objectSoftware.hma4kujtkz;

import android.app.Activity;
import android.content.Context;

import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.AppUtils;

public class PlatformSdk {
	private static final String logTag = "lorvoTo.objectSoftware.hma4kujtkz.dkelt";
	private boolean initialized = false;
	private boolean loggedIn = false;

	/**
	 * Returns the single instance that SdkHolder creates when that class is first loaded.
	 */
	public static PlatformSdk getInstance() {
		return SdkHolder.instance;
	}

	public void init(final Context context) {
		Logger.info(logTag, "Platform init");
		if (initialized) {
			return;
		}
		initialized = true;
	}

	public void login(final Activity activity) {
		Logger.info(logTag, "Platform login");
		if (loggedIn) {
			return;
		}
		// A login before init is dropped, not queued; only a later call after init succeeds.
		if (!initialized) {
			Logger.warn(logTag, " Platform  login, not init yet");
			return;
		}
		loggedIn = true;
	}

	public void onBackPressed(){
	}
	public void jumpToGameCenter() {
		Logger.info(logTag, "oppo jump to game center");
	}

	public void exitGame(final Activity activity,  ExitCallback callback) {
		Logger.info(logTag, "exitGame");

		// For a non-null callback the game's exit dialog asks the player; its confirm and cancel
		// answer the callback with true and false.
		if (callback != null) {
			AppUtils.setExitListener(new ExitDialogAnswer(callback));
			AppUtils.postExitDialog();
		}
	}
}
