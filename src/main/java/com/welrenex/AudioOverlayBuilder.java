/*
 * Builds the visual part of an audio ad and hands off to playback. A black, centred container with
 * a full-size image is added to the loader's layout, and taps on the image go to an
 * AudioClickListener. A VideoPlaybackHelper for the media player is then installed on the engine,
 * and an ElapsedTimer is started. Last, an AudioOverlayStarter is posted to the main thread with
 * this builder, the timer, the container and its params. The listener, starter, progress checker
 * and companion setup all reach the engine through this builder's loader.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AudioOverlayBuilder implements Runnable {

	public final MediaLoader loader;

	public final MediaPlayer mediaPlayer;

	/**
	 * Opened by the click listener when the ClickResolver yields no URL.
	 */
	public final String clickUrl;

	public final Bitmap bitmap;

	/**
	 * The progress checker posts its 100 ms polls and the 500 ms companion step on this handler.
	 */
	public final Handler handler;

	/**
	 * Set by the starter; a click that stops the player stops its wait too.
	 */
	public AudioProgressChecker progressChecker;

	public AudioOverlayBuilder(MediaLoader loader, MediaPlayer mediaPlayer, String clickUrl, Bitmap bitmap,
			Handler handler) {
		this.loader = loader;
		this.mediaPlayer = mediaPlayer;
		this.clickUrl = clickUrl;
		this.bitmap = bitmap;
		this.handler = handler;
	}

	@Override
	public void run() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout container = new RelativeLayout(VastRenderEngine.getContext(loader.engine));
		container.setLayoutParams(params);
		ImageView imageView = new ImageView(VastRenderEngine.getContext(loader.engine));
		imageView.setOnClickListener(new AudioClickListener(this));
		// With a null bitmap the image view stays empty but still takes taps over the black
		// container.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		// The image fills the container, while the container itself wraps its content and is
		// centred in the loader's layout.
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(imageView, imageParams);
		container.setBackgroundColor(Color.BLACK);
		loader.layout.addView(container);

        // The helper must be installed here, because the starter, the click listener and the
        // progress checker all fetch it through getVideoHelper.
        VastRenderEngine.setupPlayback(loader.engine, new VideoPlaybackHelper(
                loader.engine.getAdParams().get("USER_AGENT"), null, mediaPlayer, loader.engine.vastAd,
                VastRenderEngine.getContext(loader.engine), VastRenderEngine.getDownloader(loader.engine),
                VastRenderEngine.getMediaConfig(loader.engine), VastRenderEngine.getUrlBuilder(loader.engine)));
        VastRenderEngine.getLogger().log("player.mute and player.start AUDIO");
		// The timer starts before the starter is posted, so the checker's 30 second start limit
		// also counts the time spent waiting in the main-thread queue.
		ElapsedTimer timer = new ElapsedTimer();
		timer.start();

		// The starter runs later on the main thread, after the overlay and the audio timer are in
		// place.
		VastRenderEngine.getScheduler(loader.engine).getMainThread().post(
                new AudioOverlayStarter(this, timer, container, params));

	}

}
