/*
 * Handles a tap on the video ad, but only when setup holds a click URL. It may ignore the tap, or
 * it fires trackers, reports completion to the load callback and pauses playback. It then covers
 * the ad layout with a black view and a built layout. Last, it hands a VIEW intent for the click
 * URL to ActivityLaunchRunnable, which runs after a 100 ms delay.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RelativeLayout;

public class ClickHandler implements ResultCallback<Void, TouchArea.TouchAreaQuad> {

    public final VideoSetupRunnable setup;
    public final VideoPlayerView videoView;
    public final UrlVideoRenderEngine renderEngine;

    public ClickHandler(VideoSetupRunnable setup, VideoPlayerView videoView, UrlVideoRenderEngine renderEngine) {
        this.setup = setup;
        this.videoView = videoView;
        this.renderEngine = renderEngine;

    }

    @Override
    public Void onResult(TouchArea.TouchAreaQuad t) {
        if (this.setup.clickUrl != null) {
            // CLICK_AFTER_COMPLETE is compared case-sensitively here, unlike the other flags; when
            // it is exactly "true", taps are ignored while the video is still playing.
            if ((videoView.isPlaying()) && ("true".equals(setup.vastLoad.adManager.getProperties().get("CLICK_AFTER_COMPLETE")))) {
                return null;
            }
            // The progress loop sends the complete trackers only when the position reaches the
            // end, and a video paused by this click may never get there; this flag sends them at
            // click time instead.
            if ("true".equalsIgnoreCase(setup.vastLoad.adManager.getProperties().get("FIRE_COMPLETES_ON_CLICK"))) {
               EventSender.send(new AdRequestContext(VideoAdManager.getContext(this.setup.vastLoad.adManager)), VideoAdManager.getUrlProcessor(setup.vastLoad.adManager).expand(VideoAdManager.getVastAd(this.setup.vastLoad.adManager).getCompleteTrackers()), setup.vastLoad.adManager.getProperties().get("USER_AGENT"));

            }
            // Every accepted click reports onCompleted(false), whatever the flags say.
            this.setup.vastLoad.callback.onCompleted(false);

            VideoAdManager.logger().debug("Video clicked");

           EventSender.send(new AdRequestContext(VideoAdManager.getContext(this.setup.vastLoad.adManager)), VideoAdManager.getUrlProcessor(this.setup.vastLoad.adManager).expand(VideoAdManager.getVastAd(setup.vastLoad.adManager).getClickTrackers()), setup.vastLoad.adManager.getProperties().get("USER_AGENT"));

            if (this.renderEngine.getPlayer().isPlaying()) {
                this.renderEngine.getPlayer().pause();
            }
            RelativeLayout rl = (RelativeLayout) new LayoutBuilder(VideoAdManager.getContext(this.setup.vastLoad.adManager)).build();

            // The black view is added before the built layout, so the built layout is stacked
            // above it and both sit over the paused video.
            RelativeLayout rlBlack = new RelativeLayout(VideoAdManager.getContext(this.setup.vastLoad.adManager));
            rlBlack.setBackgroundColor(Color.BLACK);

            VideoAdManager.getLayout(this.setup.vastLoad.adManager).addView(rlBlack);

            VideoAdManager.getLayout(this.setup.vastLoad.adManager).addView(rl);
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.setup.clickUrl));
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; the other two flags keep the launched page out of recents
            // and the history stack.
            if (!(VideoAdManager.getContext(this.setup.vastLoad.adManager) instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            // The launch and the onClicked notice both run after a 100 ms delay, once the overlay
            // views are already attached.
            new UiHandler().postDelayed(new ActivityLaunchRunnable(this, intent), 100);
        }
        return null;
    }
    
}
