/*
 * Delayed launch task that CompanionTouchListener posts. When run, it starts the intent from the
 * engine's context, reached through the listener's setup chain.
 */
package com.welrenex;

import android.content.Intent;

public class IntentLaunchRunnable implements Runnable {
	public final CompanionTouchListener touchListener;
	public final Intent intent;

	public IntentLaunchRunnable(CompanionTouchListener companionTouchListener, Intent intent) {
		

		this.touchListener = companionTouchListener;
		this.intent = intent;
		
	}

	public void run() {
		
		VastRenderEngine.getContext(touchListener.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)
				.startActivity(intent);
		
	}
}
