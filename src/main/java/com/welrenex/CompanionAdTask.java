/*
 * Runs once the progress poll stops. If the video helper reports completion, it sends the complete
 * trackers, tells the callback that playback finished, and then shows the VAST ad's companion, if
 * there is one. An enabled companion becomes either a downloaded image, fetched through a
 * background ImageFetchTask, or a WebView that loads the companion URL. A companion that is not
 * enabled has its name string loaded as HTML in a WebView, with a VastWebViewClient and a
 * touch-point listener. Both WebView paths clear the container, put the view centred in the shared
 * wrapper, and re-add the wrapper. All state is reached through the ProgressCheckTask chain.
 */
package com.welrenex;

import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class CompanionAdTask implements Runnable {
	public final ProgressCheckTask progressCheckTask;
	public CompanionAdTask(ProgressCheckTask progressCheckTask) {
		this.progressCheckTask = progressCheckTask;
	}

	@Override
	public void run() {
		// Only a finished video gets the complete pings and the companion. A poll that ended
		// because the player stopped playing only logs.
		if (VastRenderEngine.getVideoHelper(progressCheckTask.adContainer.videoAdSetup.renderEngine).isCompleted()) {
			
			// The complete-tracker URLs are expanded by the URL builder and sent together with the
			// USER_AGENT ad parameter.
			EventSender.send(new AdRequestContext(VastRenderEngine.getContext(progressCheckTask.adContainer.videoAdSetup.renderEngine)), VastRenderEngine.getUrlBuilder(progressCheckTask.adContainer.videoAdSetup.renderEngine).expand(VastRenderEngine.getTracker(progressCheckTask.adContainer.videoAdSetup.renderEngine).getCompleteTrackers()), progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams().get("USER_AGENT"));

			progressCheckTask.adContainer.videoAdSetup.callback.onCompleted(false);
			

			// With no companion the ad ends here and no view is added.
			final ServerConfig companionConfig = progressCheckTask.adContainer.videoAdSetup.renderEngine.vastAd.getCompanion();  
			if (companionConfig != null) {
	
				
				// Built up front, but only the image path uses it, as the image's click listener.
				CompanionClickHandler	clickHandler = new CompanionClickHandler(this, companionConfig);
	
				String vastCompanionAdUrl = companionConfig.getName();
				
				VastRenderEngine.getLogger().log("vastCompanionAdUrl = " + vastCompanionAdUrl);
				
				if (companionConfig.isEnabled()) {
					
					VastRenderEngine.getLogger().log("vastCompanionAd COMPANION_AD_IMAGE = " + progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams().get("COMPANION_AD_IMAGE"));
					// equalsIgnoreCase is false for a null argument, so a missing
					// COMPANION_AD_IMAGE parameter, or any value other than "true" in any case,
					// takes the WebView branch.
					if ("true".equalsIgnoreCase(progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams().get("COMPANION_AD_IMAGE"))) {
					
	
						// The network fetch runs on the downloader. ImageFetchTask then posts the
						// bitmap back to the setup's handler for display.
						VastRenderEngine.getDownloader(progressCheckTask.adContainer.videoAdSetup.renderEngine).execute(new ImageFetchTask(this, vastCompanionAdUrl, clickHandler, companionConfig));		
						
					} else {
			
						final WebView webView = new WebView(VastRenderEngine.getContext(progressCheckTask.adContainer.videoAdSetup.renderEngine));
						
						webView.loadUrl(vastCompanionAdUrl);
					    //Force links and redirects to open in the WebView instead of in a browser
					    webView.setWebViewClient(new WebViewClient());
					
						VastRenderEngine.getLogger().log("vastCompanionAdUrl using webview = " + vastCompanionAdUrl);
									
						webView.setBackgroundColor(Color.BLACK);
						
						// Taps on this WebView go to ClickTouchListener with the companion config.
						webView.setOnTouchListener(new ClickTouchListener(this, companionConfig));
						
						// WRAP_CONTENT is used unless the config gives both a width and a height.
						RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						if (companionConfig.getWidth() != null && companionConfig.getHeight() != null) {
	
							// Both values were null-checked just above, so unboxing them here
							// cannot throw.
							int width = companionConfig.getWidth();
							int height = companionConfig.getHeight();
							rlp = new RelativeLayout.LayoutParams(DimensionConverter.toPixels((VastRenderEngine.getContext(progressCheckTask.adContainer.videoAdSetup.renderEngine)).getResources(), width),
									DimensionConverter.toPixels((VastRenderEngine.getContext(progressCheckTask.adContainer.videoAdSetup.renderEngine)).getResources(), height)); 
						} 
						rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
						// Clearing the container first leaves the wrapper as its only child. The
						// WebView joins the wrapper before the wrapper is attached, and
						// updateViewLayout then applies the adContainer's stored layout params.
						progressCheckTask.adContainer.videoAdSetup.container.removeAllViews();
						progressCheckTask.adContainer.wrapper.addView(webView, rlp);
						progressCheckTask.adContainer.videoAdSetup.container.addView(progressCheckTask.adContainer.wrapper);
						progressCheckTask.adContainer.videoAdSetup.container.updateViewLayout(progressCheckTask.adContainer.wrapper, progressCheckTask.adContainer.layoutParams);
						// Raises the WebView above any other children already in the wrapper.
						webView.bringToFront();
					}
				} else {
	
					// This path treats the companion name as HTML content, not as a remote image.
					final WebView webView = new WebView(VastRenderEngine.getContext(progressCheckTask.adContainer.videoAdSetup.renderEngine));
	
					webView.loadUrl(vastCompanionAdUrl);
					webView.loadDataWithBaseURL(null, vastCompanionAdUrl, "text/html","UTF-8", null);
				    //Force links and redirects to open in the WebView instead of in a browser
				    webView.setWebViewClient(new WebViewClient());
					
					VastRenderEngine.getLogger().log("VastRenderEnginevastCompanionAdUrl using webview = " + vastCompanionAdUrl + ", htmlResource companion");
								
					webView.setBackgroundColor(Color.BLACK);
					
					// This client replaces the plain WebViewClient set a few lines above, so it is
					// the one in effect.
					webView.setWebViewClient(new VastWebViewClient(this, companionConfig));
					
					// Records the touch points for the render engine without consuming the touch.
					webView.setOnTouchListener(new TouchPointListener(this));
					RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					
					if (companionConfig.getWidth() != null && companionConfig.getHeight() != null) {
	
						int width = companionConfig.getWidth();
						int height = companionConfig.getHeight();
						rlp = new RelativeLayout.LayoutParams(DimensionConverter.toPixels((VastRenderEngine.getContext(progressCheckTask.adContainer.videoAdSetup.renderEngine)).getResources(), width),
								DimensionConverter.toPixels((VastRenderEngine.getContext(progressCheckTask.adContainer.videoAdSetup.renderEngine)).getResources(), height)); 
					} 
					// The layout steps below match the enabled branch, so the on-screen placement
					// is the same for both WebView kinds.
					rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
					progressCheckTask.adContainer.videoAdSetup.container.removeAllViews();
					progressCheckTask.adContainer.wrapper.addView(webView, rlp);
					progressCheckTask.adContainer.videoAdSetup.container.addView(progressCheckTask.adContainer.wrapper);
					progressCheckTask.adContainer.videoAdSetup.container.updateViewLayout(progressCheckTask.adContainer.wrapper, progressCheckTask.adContainer.layoutParams);
					webView.bringToFront();
				}
			} 
		} else {
			// Reached when the poll stopped because the player was not playing and the helper did
			// not mark the video complete.
			VastRenderEngine.getLogger().log("Done but not completed");
		}        
	}
}
