/*
 * Runs on the main thread after the overlay exists and starts audio playback. The progress checker
 * is stored on the builder before it is posted, so a click that stops the player can flag it.
 * Playback then starts through the engine and impressions are tracked. When tracking is on, the
 * start is reported with the player's duration and a position of zero.
 */
package com.welrenex;

import android.widget.RelativeLayout;

public class AudioOverlayStarter implements Runnable {

	public final AudioOverlayBuilder overlayBuilder;

	public final ElapsedTimer timer;

	/**
	 * Kept for CompanionAdSetup, which re-adds this container and re-applies these params.
	 */
	public final RelativeLayout container;

	public final RelativeLayout.LayoutParams params;

	public AudioOverlayStarter(AudioOverlayBuilder overlayBuilder, ElapsedTimer timer,
			RelativeLayout container, RelativeLayout.LayoutParams params) {
		this.overlayBuilder = overlayBuilder;
		this.timer = timer;
		this.container = container;
		this.params = params;
	}

	@Override
	public void run() {
		AudioProgressChecker checker = new AudioProgressChecker(this);
		overlayBuilder.progressChecker = checker;
		VastRenderEngine.getScheduler(overlayBuilder.loader.engine).getMainThread().post(checker);
        VastRenderEngine engine = overlayBuilder.loader.engine;
        VastRenderEngine.startVideo(engine, VastRenderEngine.getVideoHelper(engine), null,
                overlayBuilder.loader.callback, overlayBuilder.mediaPlayer, overlayBuilder.loader.layout);
        VastRenderEngine.trackImpressions(engine, engine.vastAd);
        if (VastRenderEngine.shouldTrack(engine)) {
            VastRenderEngine.getTracker(engine).onPlaybackStarted(overlayBuilder.mediaPlayer.getDuration(), 0f);
        }
	}

}
