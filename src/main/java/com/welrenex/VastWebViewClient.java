/*
 * Intercepts link navigation in the companion web view. It first replaces macros in each URL using
 * the engine's current touch area, then expands the result with the URL builder. It passes that
 * URL to a UrlClickHandler along with the engine's context, ad params, slot config, tracker and
 * callback. The handler's boolean result is returned to the WebView, which loads the URL itself
 * only when it is false.
 */
package com.welrenex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VastWebViewClient extends WebViewClient {

	public final UrlClickHandler clickHandler;
	public final CompanionAdTask companionAd;
	public final ServerConfig serverConfig;

	public VastWebViewClient(CompanionAdTask companionAd,
			ServerConfig serverConfig) {
		this.companionAd = companionAd;
		this.serverConfig = serverConfig;
		// Built once per client in VAST mode and reused for every navigation.
		this.clickHandler = new UrlClickHandler(VastRenderEngine.getContext(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine), AdFormat.VAST);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Macros are replaced before expansion. The touch area is whatever the engine last stored,
		// such as the one from the latest image touch.
		url = VastRenderEngine.getUrlBuilder(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine).expand(VastRenderEngine.getMacroProcessor(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine).replaceMacros(url, this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine.getTouchArea()));

		// A new ViewabilityCollector is made on each navigation. When its result arrives, it
		// refreshes the engine's tracked URLs.
		return this.clickHandler.handle(
				url, VastRenderEngine.getContext(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine),
				view, null, this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams(), this.companionAd.progressCheckTask.adContainer.videoAdSetup.slotConfig,
				VastRenderEngine.getTracker(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine), this.companionAd.progressCheckTask.adContainer.videoAdSetup.callback, null, null, null, null, new ViewabilityCollector(this),
				VastRenderEngine.getUrlBuilder(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getMacroProcessor(this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine), this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine.getTouchArea(), this.companionAd.progressCheckTask.adContainer.videoAdSetup.renderEngine);
	}



}
