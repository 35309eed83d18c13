/*
 * Handles a click on a companion ad. It tells the app's callback of the click, gathers the VAST
 * click trackers together with the companion config's tags, and either hands them to the render
 * engine's download flow or fires them at once. When there is no click URL, or the engine opens
 * the click-through after the download, it overlays a black view and a built layout on the
 * container and picks a target to open 100 ms later. It removes the overlay again when the touch
 * was a swipe or no target was found. All state comes from the render engine reached through
 * companionAdTask.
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

public class CompanionClickHandler implements View.OnClickListener  {
    
	public final CompanionAdTask companionAdTask;
	public final ServerConfig companionConfig;
	
	public CompanionClickHandler(CompanionAdTask companionAdTask, ServerConfig companionConfig) {
		this.companionAdTask = companionAdTask;
		this.companionConfig = companionConfig;
	}

	@Override
	public void onClick(View v) {
		VastRenderEngine.getLogger().log("VastRenderEngine derpderp clicked vast");
		companionAdTask.progressCheckTask.adContainer.videoAdSetup.callback.onClicked();

		// A set, so a URL present in both the click trackers and the config tags is fired once.
		Collection trackers = new HashSet();
		
		trackers.addAll(VastRenderEngine.getTracker(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).getClickTrackers());
		trackers.addAll(companionConfig.getTags());
		
		// With a click URL, the trackers are passed to startDownload inside a
		// CollectionCallbackTask rather than being fired here.
		if (companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.hasClickUrl()) {

				companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.startDownload(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getTracker(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getUrlBuilder(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getMacroProcessor(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), companionAdTask.progressCheckTask.adContainer.videoAdSetup.callback, new CollectionCallbackTask(this, trackers));

		} else {
			VastRenderEngine.fireTrackers(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine, trackers);
		}

		// Runs when there is no click URL, or when there is one and the engine reports a
		// click-through after download. In the second case it runs right after startDownload
		// returns.
		if (!companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.hasClickUrl() || companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.isClickThroughAfterDownload()) {

			RelativeLayout layout = (RelativeLayout) (new LayoutBuilder(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine))).build();
			RelativeLayout root = new RelativeLayout(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine));
			root.setBackgroundColor(Color.BLACK);
			// The black view is added first and the built layout after it, so the layout sits
			// above a black backdrop.
			companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.addView(root);
			companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.addView(layout);
			
			
			
			// Built per click from the engine's read-only params, so a CLICK_URL_PROPERTY in the
			// ad params takes priority over both the companion and VAST click URLs.
			ClickResolver clickUrlResolver = new ClickResolver(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams(), VastRenderEngine.getUrlBuilder(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getMacroProcessor(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getTracker(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine));
			// A swipe skips navigation and only removes the overlay; the trackers were already
			// handled above.
			if (!clickUrlResolver.isBlocked(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getTouchArea())) {
				String resolvedUrl = clickUrlResolver.resolve();
				Intent clickIntent = null;
				if (resolvedUrl != null) {
					clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrlResolver.resolve()));
				}

				// Fallback order when the params give no usable target: first the companion
				// config's URL, then the VAST ad's click URL. Each has its touch macros replaced
				// and is then expanded.
				if (clickIntent == null) {

					if (companionConfig.getUrl() != null) {
						String finalCompanionAdClickThroughUrl = VastRenderEngine.getUrlBuilder(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).expand(VastRenderEngine.getMacroProcessor(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).replaceMacros(companionConfig.getUrl(), companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getTouchArea()));
						clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalCompanionAdClickThroughUrl));
					} else if (companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.vastAd.getClickUrl() != null) {
						String finalCompanionAdClickThroughUrl = VastRenderEngine.getUrlBuilder(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).expand(VastRenderEngine.getMacroProcessor(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).replaceMacros(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.vastAd.getClickUrl(), companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getTouchArea()));
						clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalCompanionAdClickThroughUrl));
					}
				}

				if (clickIntent != null) {
					
					// Starting an activity from a non-Activity context requires
					// FLAG_ACTIVITY_NEW_TASK. The other two flags keep the opened page out of
					// recents and the back stack.
					if (!(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine) instanceof Activity)) {
						clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						clickIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						clickIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					
					// Started 100 ms later on the main thread through CompanionStartActivityTask,
					// and in this branch the overlay stays in the container.
					new UiHandler().postDelayed(new CompanionStartActivityTask(CompanionClickHandler.this, clickIntent), 100);
				} else {
					// With no target found, the overlay is removed at once and the container is
					// left as it was before the click.
					companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.removeView(root);
					companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.removeView(layout);
				}
			} else {
				companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.removeView(root);
				companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.removeView(layout);
			}
		}
	}

}
