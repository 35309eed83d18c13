package com.welrenex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Link loads in the companion web view are rewritten through the engine's URL processor and
 * builder, then handed to UrlClickHandler.
 */
public class VastWebViewClient extends WebViewClient {

	public final UrlClickHandler clickHandler;
	public final CompanionAdTask companionAd;
	public final ServerConfig serverConfig;

	public VastWebViewClient(CompanionAdTask companionAd,
			ServerConfig serverConfig) {
		this.companionAd = companionAd;
		this.serverConfig = serverConfig;
		this.clickHandler = new UrlClickHandler(VastRenderEngine.getContext(this.companionAd.adContainer.parentContainer.adSlot.engine), AdFormat.VAST);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// The URL is rewritten before clickHandler sees it, so the handler never gets the raw
		// link.
		url = VastRenderEngine.getUrlBuilder(this.companionAd.adContainer.parentContainer.adSlot.engine).build(VastRenderEngine.getUrlProcessor(this.companionAd.adContainer.parentContainer.adSlot.engine).process(url, this.companionAd.adContainer.parentContainer.adSlot.engine.getViewParams()));

		// The handler's result is returned as-is. True stops the WebView from loading the URL
		// itself.
		return this.clickHandler.handle(
				url, VastRenderEngine.getContext(this.companionAd.adContainer.parentContainer.adSlot.engine),
				view, null, this.companionAd.adContainer.parentContainer.adSlot.engine.getReadOnlyAdParams(), this.companionAd.adContainer.parentContainer.adSlot.slotConfig,
				VastRenderEngine.getTracker(this.companionAd.adContainer.parentContainer.adSlot.engine), VastRenderEngine.getViewParams(this.companionAd.adContainer.parentContainer.adSlot.engine), null, null, null, null, new ViewabilityCollector(this),
				VastRenderEngine.getUrlBuilder(this.companionAd.adContainer.parentContainer.adSlot.engine), VastRenderEngine.getUrlProcessor(this.companionAd.adContainer.parentContainer.adSlot.engine), this.companionAd.adContainer.parentContainer.adSlot.engine.getViewParams(), this.companionAd.adContainer.parentContainer.adSlot.engine);
	}



}
