/*
 * Handles a tap on the audio ad's image by firing click tracking, stopping playback and opening a
 * link, once per listener. Everything goes through the builder's loader and engine. An optional
 * click event is sent, the callback is deactivated, the video helper is reset and the merged click
 * trackers are fired. Stopping the player also sets the progress checker's stopped flag. A
 * ClickResolver may then block the open or supply a URL; otherwise the builder's click URL is
 * opened.
 */
package com.welrenex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Collection;
import java.util.HashSet;

public class AudioClickListener implements View.OnClickListener {

	public final AudioOverlayBuilder overlayBuilder;

	/**
	 * Set once the first tap passes the early return, so later taps do nothing; it is set before
	 * the blocked check, so a blocked tap still uses up the one click.
	 */
	public boolean clicked;

	public AudioClickListener(AudioOverlayBuilder overlayBuilder) {
		this.overlayBuilder = overlayBuilder;
	}

	@Override
	public void onClick(View v) {
		if (clicked) {
			return;
		}
		// Only the exact text "true", in any case, sends the tracker's expanded click URL here,
		// with the USER_AGENT parameter.
		if ("true".equalsIgnoreCase(overlayBuilder.loader.engine.getAdParams().get("FIRE_COMPLETES_ON_CLICK"))) {
			EventSender.send(new AdRequestContext(VastRenderEngine.getContext(overlayBuilder.loader.engine)),
					VastRenderEngine.getUrlBuilder(overlayBuilder.loader.engine).expand(VastRenderEngine.getTracker(overlayBuilder.loader.engine).getClickUrl()),
					overlayBuilder.loader.engine.getAdParams().get("USER_AGENT"));
		}

		overlayBuilder.loader.callback.setActive(false);
		VastRenderEngine.getVideoHelper(overlayBuilder.loader.engine).reset();
		// A HashSet merges the tracker's and the ad's click trackers, so a URL found in both lists
		// fires once.
		Collection<String> urls = new HashSet<String>();
		urls.addAll(VastRenderEngine.getTracker(overlayBuilder.loader.engine).getClickTrackers());
		urls.addAll(overlayBuilder.loader.engine.vastAd.getClickTrackers());
		VastRenderEngine.fireTrackers(overlayBuilder.loader.engine, urls);

		if (overlayBuilder.mediaPlayer != null) {
			overlayBuilder.mediaPlayer.stop();
			// Setting stopped makes the checker's next run skip its wait for playback and go on to
			// the completion check.
			overlayBuilder.progressChecker.stopped = true;
		}

		clicked = true;

		Intent it = null;

		ClickResolver resolver = new ClickResolver(VastRenderEngine.getContext(overlayBuilder.loader.engine),
				overlayBuilder.loader.engine.getAdParams(), VastRenderEngine.getUrlBuilder(overlayBuilder.loader.engine),
				VastRenderEngine.getMacroProcessor(overlayBuilder.loader.engine), VastRenderEngine.getTracker(overlayBuilder.loader.engine));
		if(resolver.isBlocked(overlayBuilder.loader.engine.getTouchArea())) {
			return;
		}	
		// A null resolved URL leaves the intent null, which selects the builder's click URL below.
		it = resolver.resolve()==null?null:new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse(resolver.resolve()));

		// Both branches set FLAG_ACTIVITY_NEW_TASK because the activity is started from the
		// engine's context rather than from a known Activity.
		if (it == null) {
			it = new Intent(android.content.Intent.ACTION_VIEW);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.setData(Uri.parse(overlayBuilder.clickUrl));
			VastRenderEngine.getContext(overlayBuilder.loader.engine).startActivity(it);
		} else {
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			VastRenderEngine.getContext(overlayBuilder.loader.engine).startActivity(it);

		}
	}
}
