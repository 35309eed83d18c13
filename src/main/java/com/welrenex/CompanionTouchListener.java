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

/**
 * Handles a tap on the companion ad: it covers the layout, records tracking URLs, then opens the
 * click-through URL.
 */
public class CompanionTouchListener implements View.OnTouchListener {
	public final CompanionAdSetup outer;
	public final ServerConfig config;

	public CompanionTouchListener(CompanionAdSetup companionAdSetup,
			ServerConfig config) {

		this.outer = companionAdSetup;
		this.config = config;

	}

	public boolean onTouch(View view, MotionEvent event) {

		// Only action code 1 is handled; any other event returns false and is left to other
		// handlers.
		if (event.getAction() != 1) {
			return false;
		}

		VastAdController.getLogger().log("derpderp clicked vast");

		LayoutBuilder levelZeroLayoutBuilder = new LayoutBuilder(
				VastAdController.getContext(outer.outer.outer.outer.outer.outer));
		RelativeLayout levelZeroLayout = (RelativeLayout) levelZeroLayoutBuilder
				.build();

		// Added before levelZeroLayout, so this black background draws beneath it.
		RelativeLayout relativeLayout = new RelativeLayout(
				VastAdController.getContext(outer.outer.outer.outer.outer.outer));
		relativeLayout.setBackgroundColor(Color.BLACK);
		outer.outer.outer.outer.outer.layout.addView(relativeLayout);
		outer.outer.outer.outer.outer.layout
				.addView(levelZeroLayout);
		// A set, so a URL found in both the ad response and the config is added once.
		Collection<String> tags = new HashSet();

		tags.addAll(VastAdController.getAdResponse(outer.outer.outer.outer.outer.outer)
				.getTrackingUrls());
		tags.addAll(config.getTags());

		VastAdController.addTrackingUrls(outer.outer.outer.outer.outer.outer, tags);

		ClickUrlResolver clickUrlResolver = new ClickUrlResolver(
				VastAdController.getContext(outer.outer.outer.outer.outer.outer),
				outer.outer.outer.outer.outer.outer.getParams(),
				VastAdController.getUrlBuilder(outer.outer.outer.outer.outer.outer),
				VastAdController.getClickTracker(outer.outer.outer.outer.outer.outer),
				VastAdController.getAdResponse(outer.outer.outer.outer.outer.outer));

		// When the resolver allows the current ad state, the tap is consumed and no intent is
		// launched.
		if (clickUrlResolver.isAllowed(outer.outer.outer.outer.outer.outer
				.getAdState())) {
			return true;
		}

		// Click target precedence: the resolved URL, then the config URL, then clickInfo's click
		// URL.
		Intent outIntent = null;
		if (clickUrlResolver.getResolvedUrl() != null) {
			outIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(clickUrlResolver.getResolvedUrl()));
		}

		if (outIntent == null) {
			if (config.getUrl() != null) {
				outIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(config.getUrl()));
			} else if (outer.outer.outer.outer.outer.outer.clickInfo
					.getClickUrl() != null) {
				outIntent = new Intent("android.intent.action.VIEW",
						Uri.parse(outer.outer.outer.outer.outer.outer.clickInfo
								.getClickUrl()));
			}
		}

		// With no target found, the event is reported as not handled.
		if (outIntent == null) {
			return false;
		}

		// Starting an activity from a non-Activity context needs extra launch flags.
		if (!(VastAdController.getContext(outer.outer.outer.outer.outer.outer) instanceof Activity)) {
			outIntent.addFlags(268435456);
			outIntent.addFlags(8388608);
			outIntent.addFlags(1073741824);
		}

		// The launch runs 100 ms later on a handler rather than inside onTouch.
		new UiHandler().postDelayed(
				new IntentLaunchRunnable(this, outIntent), 100L);

		return true;

	}
}
