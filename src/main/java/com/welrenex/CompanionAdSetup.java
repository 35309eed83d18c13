/*
 * Runs after the progress checker sees that playback has ended, and shows the ad's companion only
 * if the video helper reports completion. Nothing happens when the companion config is missing or
 * disabled. When the COMPANION_AD_IMAGE parameter is "true", the companion URL goes to a
 * CompanionImageDownloader on the engine's downloader together with a click listener. Otherwise
 * the URL is loaded in a WebView that has a touch listener and sits inside the audio overlay's
 * container. Both listeners receive this setup and the config, and reach the engine back through
 * the progress checker chain.
 */
package com.welrenex;

import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class CompanionAdSetup implements Runnable {
	public final AudioProgressChecker progressChecker;

	public CompanionAdSetup(AudioProgressChecker progressChecker) {
		this.progressChecker = progressChecker;
	}

	@Override
	public void run() {
		// The checker also posts this step when the player stopped without finishing, for example
		// after a click; in that case the screen is left as it is.
		if (!VastRenderEngine.getVideoHelper(progressChecker.overlayStarter.overlayBuilder.loader.engine).isCompleted()) {
			VastRenderEngine.getLogger().log("Done but not completed");
			return;
		}
		ServerConfig config = progressChecker.overlayStarter.overlayBuilder.loader.engine.vastAd.getCompanion();
		if (null != config) {
			// The config's name is the companion URL used by both the image path and the web path.
			String vastCompanionAdUrl = config.getName();
			VastRenderEngine.getLogger().log("vastCompanionAdUrl = " + vastCompanionAdUrl);
			// Both listeners are built up front, but the image path uses only the click listener
			// and the web path uses only the touch listener.
			VastClickListener vastClickListener = new VastClickListener(this, config);
			CompanionTouchListener vastTouchListener = new CompanionTouchListener(this, config);
			if (config.isEnabled()) {

				VastRenderEngine.getLogger().log(
						"vastCompanionAd COMPANION_AD_IMAGE = "
								+ progressChecker.overlayStarter.overlayBuilder.loader.engine.getAdParams().get("COMPANION_AD_IMAGE"));
				if ("true".equalsIgnoreCase(progressChecker.overlayStarter.overlayBuilder.loader.engine.getAdParams().get(
						"COMPANION_AD_IMAGE"))) {
					VastRenderEngine
							.getDownloader(progressChecker.overlayStarter.overlayBuilder.loader.engine)
							.execute(
									new CompanionImageDownloader(this, vastCompanionAdUrl, vastClickListener, config));

				} else {
					WebView view = new WebView(VastRenderEngine.getContext(progressChecker.overlayStarter.overlayBuilder.loader.engine));
					view.loadUrl(vastCompanionAdUrl);
					view.setWebViewClient(new WebViewClient());
					VastRenderEngine.getLogger().log("vastCompanionAdUrl using webview = " + vastCompanionAdUrl);
					view.setBackgroundColor(Color.BLACK);
					view.setOnTouchListener(vastTouchListener);
					// The config's width and height are converted to pixels for
					// this device's resources. Without both, the view wraps its content.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					if (config.getWidth() != null && config.getHeight() != null) {
						int w = config.getWidth();
						int h = config.getHeight();
						params = new RelativeLayout.LayoutParams(
								DimensionConverter.toPixels(
										VastRenderEngine.getContext(progressChecker.overlayStarter.overlayBuilder.loader.engine).getResources(),
										w),
								DimensionConverter.toPixels(VastRenderEngine.getContext(progressChecker.overlayStarter.overlayBuilder.loader.engine)
										.getResources(), h));
					}
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					// Clearing the layout also removes the container, so it is added back with the
					// WebView inside; the builder's image view remains in the container beneath
					// the WebView.
					progressChecker.overlayStarter.overlayBuilder.loader.layout.removeAllViews();
					progressChecker.overlayStarter.container.addView(view, params);
					progressChecker.overlayStarter.overlayBuilder.loader.layout.addView(progressChecker.overlayStarter.container);
					// This restores the container's original centred, wrap-content params after it
					// is re-added.
					progressChecker.overlayStarter.overlayBuilder.loader.layout.updateViewLayout(
							progressChecker.overlayStarter.container,
							progressChecker.overlayStarter.params);

					// Raises the WebView above the image view inside the container.
					view.bringToFront();
				}
			}
		}
	}

}
