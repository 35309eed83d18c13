/*
 * Handles a touch release on the companion ad. It covers the loader layout with a black layout and
 * a LayoutBuilder layout, registers the click tracking URLs with the engine, then picks a click
 * target and launches it as a VIEW intent 100 ms later through IntentLaunchRunnable. The cover is
 * taken down when the resolver blocks the touch area or no target exists. On a successful launch
 * it stays in place.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Collection;
import java.util.HashSet;

public class CompanionTouchListener implements View.OnTouchListener {
	public final CompanionAdSetup setup;
	public final ServerConfig config;

	public CompanionTouchListener(CompanionAdSetup companionAdSetup,
			ServerConfig config) {

		this.setup = companionAdSetup;
		this.config = config;

	}

	public boolean onTouch(View view, MotionEvent event) {

		// Only ACTION_UP is handled; any other event returns false and is left to other
		// handlers.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return false;
		}

		VastRenderEngine.getLogger().log("derpderp clicked vast");

		// Added after the black layout, so it sits above it in the loader layout's stacking order.
		RelativeLayout levelZeroLayout = (RelativeLayout) new LayoutBuilder(
				VastRenderEngine.getContext(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)).build();

		RelativeLayout relativeLayout = new RelativeLayout(
				VastRenderEngine.getContext(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine));
		relativeLayout.setBackgroundColor(Color.BLACK);
		setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.addView(relativeLayout);
		setup.progressChecker.overlayStarter.overlayBuilder.loader.layout
				.addView(levelZeroLayout);
		// The HashSet merges the tracker's click trackers with the config tags, so a URL found in
		// both is registered only once.
		Collection<String> tags = new HashSet();

		tags.addAll(VastRenderEngine.getTracker(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)
				.getClickTrackers());
		tags.addAll(config.getTags());

		VastRenderEngine.setTrackedUrls(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine, tags);

		ClickResolver clickUrlResolver = new ClickResolver(
				VastRenderEngine.getContext(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine),
				setup.progressChecker.overlayStarter.overlayBuilder.loader.engine.getAdParams(),
				VastRenderEngine.getUrlBuilder(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine),
				VastRenderEngine.getMacroProcessor(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine),
				VastRenderEngine.getTracker(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine));

		// When the resolver blocks the current ad state, the tap is consumed, the cover comes down
		// and no intent is launched.
		if (clickUrlResolver.isBlocked(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine
				.getTouchArea())) {
			setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeView(relativeLayout);
			setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeView(levelZeroLayout);
			return true;
		}

		// Click target precedence: the resolved URL, then the config URL, then the VAST ad's click
		// URL.
		Intent outIntent = null;
		// Example: if resolve() gives null and the config URL is null but the VAST ad has a click
		// URL, the ad's click URL is the one opened.
		if (clickUrlResolver.resolve() != null) {
			outIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(clickUrlResolver.resolve()));
		}

		if (outIntent == null) {
			if (config.getUrl() != null) {
				outIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(config.getUrl()));
			} else if (setup.progressChecker.overlayStarter.overlayBuilder.loader.engine.vastAd
					.getClickUrl() != null) {
				outIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine.vastAd
								.getClickUrl()));
			}
		}

		// With no target found, the cover comes down and the event is reported as not handled.
		if (outIntent == null) {
			setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeView(relativeLayout);
			setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeView(levelZeroLayout);
			return false;
		}

		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK, or startActivity throws. The other two flags keep the opened
		// screen out of recents and off the back stack.
		if (!(VastRenderEngine.getContext(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine) instanceof Activity)) {
			outIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			outIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			outIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}

		// The launch runs 100 ms later on a new UiHandler, while the listener returns true at
		// once, so the tap counts as handled before the intent starts.
		new UiHandler().postDelayed(
				new IntentLaunchRunnable(this, outIntent), 100L);

		return true;

	}
}
