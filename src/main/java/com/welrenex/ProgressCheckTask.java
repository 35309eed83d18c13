/*
 * Polls the player every 100 ms. The first time it sees playback, it marks started and, if
 * tracking is on, reports playback start with the player's duration. Until then it reposts itself
 * for up to 30 s of timer time, after which it reports a failed-to-start error. Once started, each
 * tick runs the video helper's check. When the video is complete or no longer playing,
 * CompanionAdTask takes over 500 ms later.
 */
package com.welrenex;

public class ProgressCheckTask implements Runnable {
	
	public final AdContainer adContainer;

	/**
	 * Set once and never cleared, so the start report fires at most once per instance.
	 */
	public boolean started;
	public final ElapsedTimer timer;
	
	public ProgressCheckTask(AdContainer adContainer, ElapsedTimer timer) {
		this.adContainer = adContainer;
		this.timer = timer;
	}

	@Override
	public void run() {
		VastRenderEngine.getLogger().log("progressCheck fired VIDEO");
		VastRenderEngine.getLogger().log("progressCheck fired VIDEO videoView.isPlaying() = " + adContainer.player.isPlaying());
		VastRenderEngine.getLogger().log("progressCheck fired VIDEO watch.getTime() = " + timer.getElapsed());
		
		
		if (adContainer.player.isPlaying() && !started) {
			
			started = true;
			
			if (VastRenderEngine.shouldTrack(adContainer.videoAdSetup.renderEngine)) {
				try {
					VastRenderEngine.getTracker(adContainer.videoAdSetup.renderEngine).onPlaybackStarted(adContainer.player.getDuration(), 0f);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}

		// keep polling until playback starts, give up after 30 seconds
		if (!started && timer.getElapsed() < 30000) {
			adContainer.videoAdSetup.handler.postDelayed(ProgressCheckTask.this, 100);
			return;
		}
		if (!started && timer.getElapsed() > 30000) {
			adContainer.videoAdSetup.callback.onError(new AdError("failed to start"));
			return;
		}

		VastRenderEngine.getLogger().log("progressCheck fired VIDEO. Running videoStuff.check()");
		VastRenderEngine.getVideoHelper(adContainer.videoAdSetup.renderEngine).check();
		if (VastRenderEngine.getVideoHelper(adContainer.videoAdSetup.renderEngine).isCompleted() || !adContainer.player.isPlaying()) {
			
			adContainer.videoAdSetup.handler.postDelayed(new CompanionAdTask(this), 500);
		} else {
			// After start, reposts go through the scheduler's main-thread handler rather than
			// videoAdSetup.handler.
			VastRenderEngine.getScheduler(adContainer.videoAdSetup.renderEngine).getMainThread().postDelayed(ProgressCheckTask.this, 100);
		}	
	}
	
}
