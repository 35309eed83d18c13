/*
 * Shows an end card after the video ad completes, using the end card URL kept in setup. When
 * COMPANION_AD_IMAGE is "true", the work goes to EndCardImageTask on the ad manager's executor.
 * Otherwise a WebView shows the URL as a full-width image and replaces everything else in the ad
 * layout. A null or blank URL shows nothing.
 */
package com.welrenex;

import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class CompanionImageRunnable implements Runnable {
    
    public final ViewReadyRunnable viewReady;

    public CompanionImageRunnable(ViewReadyRunnable viewReady) {
        this.viewReady = viewReady;
   }

    @Override
    public void run() {
        // A whitespace-only URL counts as blank; in that case the ad layout keeps whatever the
        // earlier steps left in it.
        if ((this.viewReady.playbackProgress.shown.setup.endCardUrl != null) && (!(this.viewReady.playbackProgress.shown.setup.endCardUrl.trim().isEmpty()))) {
            VideoAdManager.logger().debug("vidImgURL = " + this.viewReady.playbackProgress.shown.setup.endCardUrl);
            if ("true".equalsIgnoreCase(this.viewReady.playbackProgress.shown.setup.vastLoad.adManager.getProperties().get("SHOW_LOGS"))) {
                VideoAdManager.logger().debug("vastCompanionAd COMPANION_AD_IMAGE = " + this.viewReady.playbackProgress.shown.setup.vastLoad.adManager.getProperties().get("COMPANION_AD_IMAGE"));
            }
            if ("true".equalsIgnoreCase(this.viewReady.playbackProgress.shown.setup.vastLoad.adManager.getProperties().get("COMPANION_AD_IMAGE"))) {
                // EndCardImageTask receives this runnable, so it reaches the same setup through
                // viewReady.
                VideoAdManager.getExecutor(this.viewReady.playbackProgress.shown.setup.vastLoad.adManager).execute(new EndCardImageTask(this));
            } else {
                WebView companionWebView = new WebView(VideoAdManager.getContext(this.viewReady.playbackProgress.shown.setup.vastLoad.adManager));

                // The URL is HTML-escaped so quotes or angle brackets cannot break out of the src
                // attribute; the img width of 100% stretches the image across the WebView.
                companionWebView.loadDataWithBaseURL(null, "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%;} </style></head><body><img src='" + TextUtils.htmlEncode(this.viewReady.playbackProgress.shown.setup.endCardUrl) + "'/></body></html>", "text/html", "UTF-8", null);

                // A plain WebViewClient keeps any navigation inside this WebView instead of
                // handing it to another app.
                companionWebView.setWebViewClient(new WebViewClient());
                companionWebView.setBackgroundColor(Color.BLACK);
                VideoAdManager.logger().debug("vidImgURL = " + this.viewReady.playbackProgress.shown.setup.endCardUrl);
                // Taps on the end card go to EndCardTouchListener, which gets this runnable to
                // reach the setup.
                companionWebView.setOnTouchListener(new EndCardTouchListener(this));

                RelativeLayout.LayoutParams companionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                companionParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Clearing the ad layout removes the video and any click overlay before the
                // setup's own layout, holding the centered WebView, is attached.
                VideoAdManager.getLayout(this.viewReady.playbackProgress.shown.setup.vastLoad.adManager).removeAllViews();
                this.viewReady.playbackProgress.shown.setup.layout.addView(companionWebView, companionParams);
                VideoAdManager.getLayout(this.viewReady.playbackProgress.shown.setup.vastLoad.adManager).addView(this.viewReady.playbackProgress.shown.setup.layout);
                // This applies the same centered WRAP_CONTENT params that VastLoadRunnable gave
                // this layout when it built it.
                VideoAdManager.getLayout(this.viewReady.playbackProgress.shown.setup.vastLoad.adManager).updateViewLayout(this.viewReady.playbackProgress.shown.setup.layout, this.viewReady.playbackProgress.shown.setup.params);
                // bringToFront raises the WebView above any siblings that are already inside the
                // setup layout.
                companionWebView.bringToFront();
            }
        }
    }
    
}
