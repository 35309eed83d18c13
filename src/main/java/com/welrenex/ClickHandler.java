package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Collection;
import java.util.HashSet;

/**
 * Handles taps on the video. It fires trackers, reports completion, covers the ad and opens
 * clickUrl. Made for a streamed video's companion image (second constructor), it handles a click
 * on that image instead (onClick).
 */
public class ClickHandler implements ResultCallback<Void, TouchArea.TouchAreaQuad>, View.OnClickListener {

    public final VideoSetupRunnable setup;
    public final VideoPlayerView videoView;
    public final UrlVideoRenderEngine renderEngine;

    public final CompanionAdTask companionAdTask;
    public final ServerConfig companionConfig;

    public ClickHandler(VideoSetupRunnable setup, VideoPlayerView videoView, UrlVideoRenderEngine renderEngine) {
        this.setup = setup;
        this.videoView = videoView;
        this.renderEngine = renderEngine;
        this.companionAdTask = null;
        this.companionConfig = null;

    }

    public ClickHandler(CompanionAdTask companionAdTask, ServerConfig companionConfig) {
        this.companionAdTask = companionAdTask;
        this.companionConfig = companionConfig;
        this.setup = null;
        this.videoView = null;
        this.renderEngine = null;
    }

    @Override
    public Void onResult(TouchArea.TouchAreaQuad t) {
        // With no click URL, every tap is ignored.
        if (this.setup.clickUrl != null) {
            // While the video plays, CLICK_AFTER_COMPLETE blocks the click. This key is matched
            // case-sensitively, unlike the other flags.
            if ((videoView.isPlaying()) && ("true".equals(setup.vastLoad.adManager.getProperties().get("CLICK_AFTER_COMPLETE")))) {
                return null;
            }
            if ("true".equalsIgnoreCase(setup.vastLoad.adManager.getProperties().get("FIRE_COMPLETES_ON_CLICK"))) {
               EventSender.send(new AdRequestContext(VideoAdManager.getContext(this.setup.vastLoad.adManager)), VideoAdManager.getUrlProcessor(setup.vastLoad.adManager).expand(VideoAdManager.getVastAd(this.setup.vastLoad.adManager).getCompleteTrackers()), setup.vastLoad.adManager.getProperties().get("USER_AGENT"));

            }
            // Completion is reported on every accepted click, even mid-video.
            this.setup.vastLoad.callback.onCompleted(false);

            VideoAdManager.logger().debug("Video clicked");

           EventSender.send(new AdRequestContext(VideoAdManager.getContext(this.setup.vastLoad.adManager)), VideoAdManager.getUrlProcessor(this.setup.vastLoad.adManager).expand(VideoAdManager.getVastAd(setup.vastLoad.adManager).getClickTrackers()), setup.vastLoad.adManager.getProperties().get("USER_AGENT"));

            if (this.renderEngine.getPlayer().isPlaying()) {
                this.renderEngine.getPlayer().pause();
            }
            RelativeLayout rl = (RelativeLayout) new LayoutBuilder(VideoAdManager.getContext(this.setup.vastLoad.adManager)).build();

            RelativeLayout rlBlack = new RelativeLayout(VideoAdManager.getContext(this.setup.vastLoad.adManager));
            rlBlack.setBackgroundColor(Color.BLACK);

            // The black layout goes in first so the LayoutBuilder view added next sits above it.
            VideoAdManager.getLayout(this.setup.vastLoad.adManager).addView(rlBlack);

            VideoAdManager.getLayout(this.setup.vastLoad.adManager).addView(rl);
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.setup.clickUrl));
            // The extra launch flags are added only when the context is not an Activity.
            if (!(VideoAdManager.getContext(this.setup.vastLoad.adManager) instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            // The activity is launched 100 ms later, after the overlays have been added.
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityLaunchRunnable(this, intent), 100);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        VastRenderEngine.getLogger().log("VastRenderEngine derpderp clicked vast");
        companionAdTask.progressCheckTask.adContainer.videoAdSetup.callback.onClicked();

        Collection trackers = new HashSet();
        
        trackers.addAll(VastRenderEngine.getTracker(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).getClickTrackers());
        trackers.addAll(companionConfig.getTags());
        
        if (companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.hasClickUrl()) {

                companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.startDownload(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getTracker(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getUrlBuilder(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getMacroProcessor(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), companionAdTask.progressCheckTask.adContainer.videoAdSetup.callback, new CollectionCallbackTask(this, trackers));

        } else {
            VastRenderEngine.fireTrackers(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine, trackers);
        }

        if (!companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.hasClickUrl() || companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.isClickThroughAfterDownload()) {

            RelativeLayout layout = (RelativeLayout) (new LayoutBuilder(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine))).build();
            RelativeLayout root = new RelativeLayout(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine));
            root.setBackgroundColor(Color.BLACK);
            companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.addView(root);
            companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.addView(layout);
            
            
            
            ClickResolver clickUrlResolver = new ClickResolver(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams(), VastRenderEngine.getUrlBuilder(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getMacroProcessor(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine), VastRenderEngine.getTracker(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine));
            if (!clickUrlResolver.isBlocked(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getTouchArea())) {
                String resolvedUrl = clickUrlResolver.resolve();
                Intent clickIntent = null;
                if (resolvedUrl != null) {
                    clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrlResolver.resolve()));
                }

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
                    
                    if (!(VastRenderEngine.getContext(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine) instanceof Activity)) {
                        clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        clickIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        clickIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    
                    
                    new Handler(Looper.getMainLooper()).postDelayed(new CompanionStartActivityTask(ClickHandler.this, clickIntent), 100);
                } else {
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
