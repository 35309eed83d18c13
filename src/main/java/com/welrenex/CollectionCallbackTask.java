/*
 * Runnable that fires a given collection of tracker URLs through the render engine reached via the
 * click handler's task chain; it keeps no other state.
 */
package com.welrenex;

import java.util.Collection;

public class CollectionCallbackTask implements Runnable {
	
	public final CompanionClickHandler clickHandler;
	
	public final Collection trackers;

	public CollectionCallbackTask(CompanionClickHandler clickHandler, Collection trackers) {
		this.clickHandler = clickHandler;
		this.trackers = trackers;
	}

	@Override
	public void run() {
		VastRenderEngine.fireTrackers(clickHandler.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine, trackers);
	}
}
