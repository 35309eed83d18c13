/*
 * On each result, replaces the engine's tracked URLs with the tracker's click trackers plus the
 * server config's tags, without duplicates, and returns null.
 */
package com.welrenex;

import java.util.Collection;
import java.util.HashSet;

public class ViewabilityCollector implements ResultCallback<Void, Void> {
	
	public final VastWebViewClient vwc;
	
	public ViewabilityCollector(VastWebViewClient webViewClient){
		vwc = webViewClient;
	}

	@Override
	public Void onResult(final Void pt) {
		final Collection<String> tagsToTrack = new HashSet<>();
		tagsToTrack.addAll(VastRenderEngine.getTracker(vwc.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine).getClickTrackers());
		tagsToTrack.addAll(vwc.serverConfig.getTags());
		VastRenderEngine.setTrackedUrls(vwc.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine, tagsToTrack);
		return null;
	}
	
	

}
