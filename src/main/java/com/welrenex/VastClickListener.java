/*
 * Handles a click on the companion image (the image downloader receives it). The layout is covered
 * with a black background and an overlay from LayoutBuilder, and a ClickResolver decides whether
 * the click is blocked. If it is not, a URL is chosen in order: first the resolver's, then the
 * companion's own URL, then the ad's click URL. The chosen URL opens 100 ms later through
 * FallbackIntentLaunchRunnable on a UiHandler. When no URL is available, the two added views are
 * removed again.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Collection;
import java.util.HashSet;

public class VastClickListener implements View.OnClickListener {
	public final CompanionAdSetup setup;

	public final ServerConfig config;

	public VastClickListener(CompanionAdSetup setup, ServerConfig config) {
		this.setup = setup;
		this.config = config;
	}

	@Override
	public void onClick(View view) {
		VastRenderEngine.getLogger().log("derpderp clicked vast");
		RelativeLayout overlay = (RelativeLayout) new LayoutBuilder(
				VastRenderEngine.getContext(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)).build();
		RelativeLayout background = new RelativeLayout(
				VastRenderEngine.getContext(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine));
		background.setBackgroundColor(Color.BLACK);
		// The background is added first, so the overlay sits on top of it.
		setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.addView(background);
		setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.addView(overlay);
		// The tracker's click trackers and the companion's tags are merged in a HashSet, so
		// duplicates collapse.
		Collection<String> urls = new HashSet<String>();
		urls.addAll(VastRenderEngine.getTracker(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)
				.getClickTrackers());
		urls.addAll(config.getTags());
		ClickResolver resolver = new ClickResolver(VastRenderEngine.getContext(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine),
				setup.progressChecker.overlayStarter.overlayBuilder.loader.engine.getAdParams(), VastRenderEngine.getUrlBuilder(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine),
				VastRenderEngine.getMacroProcessor(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine), 
				VastRenderEngine.getTracker(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine));
		// A blocked state returns here without opening anything, and takes the background and
		// overlay added above down again.
		if(resolver.isBlocked(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine.getTouchArea())) {
			setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeView(background);
			setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeView(overlay);
			return;
		}	
		// A null resolved URL leaves the intent null, so the fallbacks below are tried.
		Intent it = resolver.resolve()==null?null:new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse(resolver.resolve()));

		// Fall back to the companion's own click URL, then to the ad's click URL
		if (config.getUrl() != null && it == null) {

			it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(config.getUrl()));

		} else if (it == null && setup.progressChecker.overlayStarter.overlayBuilder.loader.engine.vastAd.getClickUrl() != null) {

			it = new Intent(
					android.content.Intent.ACTION_VIEW,
					Uri.parse(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine.vastAd
							.getClickUrl()));

		}

		// Starting an activity from a context that is not an Activity requires NEW_TASK; the other
		// two flags keep the opened page out of recents and out of the back stack.
		if (it != null) {
			if (!(VastRenderEngine.getContext(setup.progressChecker.overlayStarter.overlayBuilder.loader.engine) instanceof Activity)) {
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}

			// The launch is posted instead of started here, so the added views stay up during the
			// 100 ms delay.
			new UiHandler().postDelayed(new FallbackIntentLaunchRunnable(this, it), 100);

		} else {
			// Reached only when none of the three URL sources gave a value.
			setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeView(background);
			setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeView(overlay);
		}

	}
}
