package com.welrenex;

/**
 * Polls every 100 ms. When playback ends, it hands off to the companion setup.
 */
public class AudioProgressChecker implements Runnable {

	/**
	 * Once set (by a click that stops the player, or once playback has been seen), the next run
	 * stops waiting for playback and goes on to the completion check.
	 */
	public boolean	stopped;

	public final AudioOverlayStarter overlayStarter;

	public AudioProgressChecker(AudioOverlayStarter overlayStarter) {
		this.overlayStarter = overlayStarter;
	}

	@Override
	public void run() {

		VastRenderEngine.getLogger().log("progressCheck fired AUDIO");

		// Keep polling until playback starts or 30 seconds have passed
		if (!stopped && !overlayStarter.overlayBuilder.mediaPlayer.isPlaying()
				&& overlayStarter.timer.getElapsed() < 30000) {

			overlayStarter.overlayBuilder.handler.postDelayed(this, 100);

			return;

		} else {

			// A position of exactly 30000 neither polls again nor errors. It falls through to the
			// check.
			if (!stopped && overlayStarter.timer.getElapsed() > 30000) {

				overlayStarter.overlayBuilder.loader.callback.onError(new AdError("failed to start"));

				return;

			}
			stopped = true;

			VastRenderEngine.getLogger().log("progressCheck fired AUDIO. Running videoStuff.check()");

			VastRenderEngine.getVideoHelper(overlayStarter.overlayBuilder.loader.engine).check();

			// Polling continues only while audio is playing and not completed. Otherwise the
			// companion setup runs 500 ms later.
			if (!VastRenderEngine.getVideoHelper(overlayStarter.overlayBuilder.loader.engine).isCompleted()
					&& overlayStarter.overlayBuilder.mediaPlayer.isPlaying()) {

				overlayStarter.overlayBuilder.handler.postDelayed(this, 100);

			} else {

				overlayStarter.overlayBuilder.handler.postDelayed(new CompanionAdSetup(this), 500);

			}

		}

	}

}
