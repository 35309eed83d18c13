/*
 * Deferred final step of a companion click, which starts the prepared intent from the render
 * engine's context reached through the click handler.
 */
package com.welrenex;

import android.content.Intent;

public class CompanionStartActivityTask implements Runnable {

    public final CompanionClickHandler clickHandler;
	public final Intent intent;

	public CompanionStartActivityTask(CompanionClickHandler clickHandler, Intent intent) {
		this.clickHandler = clickHandler;
		this.intent = intent;
	}

	@Override
    public void run() {
		// Runs on the main thread, where CompanionClickHandler posts it, and the intent already
		// carries any flags a non-Activity context needs.
		VastRenderEngine.getContext(clickHandler.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).startActivity(intent);
    }
}
