/*
 * On finger lift over the ad, covers the ad container with a black view and a progress layout,
 * reports the click, and sets the engine's tracked URLs to the tracker's click trackers plus the
 * server tags. It then picks a target URL and opens it about 100 ms later through a
 * StartActivityTask. The target is the first non-null of the ClickResolver's result, the server
 * config URL and the ad's click URL. Every other touch action returns false, so the view still
 * receives it.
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

public class ClickTouchListener implements View.OnTouchListener {

	/**
	 * Reached through progressCheckTask and adContainer to the setup that holds the render engine,
	 * container and callback used on each click.
	 */
	public final CompanionAdTask companionAd;
	public final ServerConfig serverConfig;
	
	public ClickTouchListener(final CompanionAdTask companionAd, ServerConfig serverConfig) {
		this.companionAd = companionAd;
		this.serverConfig = serverConfig;
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// getAction() is compared unmasked, so only a plain ACTION_UP enters this branch.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			VastRenderEngine.getLogger().debug("derpderp clicked vast");
			
			
			final RelativeLayout progressLayout = (RelativeLayout) new LayoutBuilder(VastRenderEngine.getContext(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine)).build();
			
			
			final RelativeLayout onTop = new RelativeLayout(VastRenderEngine.getContext(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine));
			onTop.setBackgroundColor(Color.BLACK);
			
			// The black cover is added before the progress layout, so the progress layout is drawn
			// above it.
			this.companionAd.progressCheckTask.adContainer.videoAdSetup.container.addView(onTop);
			
			this.companionAd.progressCheckTask.adContainer.videoAdSetup.container.addView(progressLayout);
			
			// The callback fires before the blocked check, so a click that is then blocked has
			// still been reported.
			this.companionAd.progressCheckTask.adContainer.videoAdSetup.callback.onClicked();

			// The HashSet keeps a URL that is in both the click trackers and the server tags only
			// once.
			final Collection<String> tagsToTrack = new HashSet<>();
			tagsToTrack.addAll(VastRenderEngine.getTracker(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine).getClickTrackers());
			tagsToTrack.addAll(this.serverConfig.getTags());
			VastRenderEngine.setTrackedUrls(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine, tagsToTrack);
			
			Intent clickIntent = null;
			final ClickResolver resolver = new ClickResolver(VastRenderEngine.getContext(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine), this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams(), VastRenderEngine.getUrlBuilder(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getMacroProcessor(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getTracker(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine));

			// A blocked click still returns true, consuming the touch without starting anything;
			// the cover comes down again.
			if (resolver.isBlocked(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine.getTouchArea())) {
				this.companionAd.progressCheckTask.adContainer.videoAdSetup.container.removeView(onTop);
				this.companionAd.progressCheckTask.adContainer.videoAdSetup.container.removeView(progressLayout);
				return true;
			} else {

				// The resolver's URL wins. For example, with a resolver URL and a server URL both
				// set, the server URL is never used.
				if (resolver.resolve() != null) {
					clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(resolver.resolve()));
				}
				if (clickIntent == null) {

					// The server config URL comes before the ad's own click URL.
					if (this.serverConfig.getUrl() != null) {
						clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.serverConfig.getUrl()));
					} else {
						if (this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine.vastAd.getClickUrl() != null) {
							clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine.vastAd.getClickUrl()));
						}
					}
				}
				if (clickIntent != null) {
					// Starting an activity from a non-Activity context needs
					// FLAG_ACTIVITY_NEW_TASK. The other two flags keep the opened page out of
					// recents and the back stack.
					if (!(VastRenderEngine.getContext(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine) instanceof Activity)) {
						clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						clickIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						clickIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// The activity starts after onTouch has returned. On this path the cover views
					// stay in the container.
					new UiHandler().postDelayed(new StartActivityTask(this, clickIntent), 100);
				} else {
					// With no target at all the cover comes down and the touch is left unconsumed.
					this.companionAd.progressCheckTask.adContainer.videoAdSetup.container.removeView(onTop);
					this.companionAd.progressCheckTask.adContainer.videoAdSetup.container.removeView(progressLayout);
					return false;
				}
			}


			return true;
		}
		return false;

	}
	
	
}
