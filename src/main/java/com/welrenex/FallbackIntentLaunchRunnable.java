package com.welrenex;

import android.content.Intent;

/**
 * Starts an intent built by VastClickListener with the ad controller's context.
 */
public class FallbackIntentLaunchRunnable implements Runnable {

	public final VastClickListener outer;
	public final Intent intent;

	public FallbackIntentLaunchRunnable(VastClickListener vastClickListener,
			Intent intent) {
		
		this.outer = vastClickListener;
		this.intent = intent;
		
	}

	public void run() {
		
		VastRenderEngine.getContext(outer.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)
				.startActivity(intent);
	
	}
}
