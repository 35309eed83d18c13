/*
 * Holds a VastClickListener only to reach the engine's context through its setup chain. When run,
 * it starts the given intent from that context.
 */
package com.welrenex;

import android.content.Intent;

public class FallbackIntentLaunchRunnable implements Runnable {

	public final VastClickListener clickListener;
	public final Intent intent;

	public FallbackIntentLaunchRunnable(VastClickListener vastClickListener,
			Intent intent) {
		
		this.clickListener = vastClickListener;
		this.intent = intent;
		
	}

	public void run() {
		
		VastRenderEngine.getContext(clickListener.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)
				.startActivity(intent);
	
	}
}
