/*
 * Runs once the progress loop sees the video near its end. It sends the complete trackers and
 * reports onCompleted(false) to the load callback. After 500 ms it posts CompanionImageRunnable on
 * the setup's main-looper handler to show the end card.
 */
package com.welrenex;

public class ViewReadyRunnable implements Runnable {
    
    public final PlaybackProgressRunnable playbackProgress;

    public ViewReadyRunnable(PlaybackProgressRunnable playbackProgress) {
        this.playbackProgress = playbackProgress;
    }

    @Override
    public void run() {
        EventSender.send(new AdRequestContext(VideoAdManager.getContext(this.playbackProgress.shown.setup.vastLoad.adManager)), VideoAdManager.getUrlProcessor(this.playbackProgress.shown.setup.vastLoad.adManager).expand(VideoAdManager.getVastAd(this.playbackProgress.shown.setup.vastLoad.adManager).getCompleteTrackers()), this.playbackProgress.shown.setup.vastLoad.adManager.getProperties().get("USER_AGENT"));
        this.playbackProgress.shown.setup.vastLoad.callback.onCompleted(false);

        this.playbackProgress.shown.setup.handler.postDelayed(new CompanionImageRunnable(this), 500);

    }
    
}
