package com.welrenex;

import android.content.Intent;

/**
 * Starts the click-through intent with the ad controller's context; CompanionTouchListener has
 * already set any needed flags.
 */
public class IntentLaunchRunnable implements Runnable {
	public final CompanionTouchListener outer;
	public final Intent intent;

	public IntentLaunchRunnable(CompanionTouchListener companionTouchListener, Intent intent) {
		

		this.outer = companionTouchListener;
		this.intent = intent;
		
	}

	public void run() {
		
		VastRenderEngine.getContext(outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine)
				.startActivity(intent);
		
	}
}
