package com.welrenex;

import android.content.Intent;

public class CompanionStartActivityTask implements Runnable {

    public final ClickHandler clickHandler;
	public final Intent intent;

	public CompanionStartActivityTask(ClickHandler clickHandler, Intent intent) {
		this.clickHandler = clickHandler;
		this.intent = intent;
	}

	@Override
    public void run() {
		VastRenderEngine.getContext(clickHandler.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).startActivity(intent);
    }
}
