/*
 * Starts the given intent from the render engine's context when a handler runs it;
 * ClickTouchListener posts it with a delay.
 */
package com.welrenex;

import android.content.Intent;

public class StartActivityTask implements Runnable {

	public final Intent intent;
	public final ClickTouchListener clickListener;
	
	public StartActivityTask(ClickTouchListener listener, Intent intent) {
		clickListener = listener;
		this.intent = intent;
	}

	@Override
	public void run() {
		VastRenderEngine.getContext(clickListener.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine).startActivity(intent);		
	}
}
