/*
 * Polls the video ad every 100 ms by reposting itself to the ad manager's main thread. It first
 * waits up to 30 seconds for playback to begin and reports an error if it never does. Once
 * playback has started, it records the start on the VAST ad once and lets the helper send the
 * quartile trackers that are due. When the position comes within 250 ms of the duration, it hands
 * off to ViewReadyRunnable after 500 ms.
 */
package com.welrenex;

public class PlaybackProgressRunnable implements Runnable {
    
    public final VideoShownRunnable shown;
    /**
     * Set on the first pass that sees playback and never cleared, so onPlaybackStarted is reported
     * once and the 30-second start-up wait stops applying.
     */
    public boolean playbackStarted;
    /**
     * VideoShownRunnable starts this timer just before the first post; its elapsed milliseconds
     * bound the start-up wait.
     */
    public final ElapsedTimer timer;
    /**
     * Sends the VAST quartile trackers the video has passed.
     */
    public final VideoPlaybackHelper playback;

    public PlaybackProgressRunnable(VideoShownRunnable shown, ElapsedTimer timer) {
        this.shown = shown;
        this.timer = timer;
        VideoAdManager m = shown.setup.vastLoad.adManager;
        this.playback = new VideoPlaybackHelper(m.getProperties().get("USER_AGENT"), shown.videoView, null, VideoAdManager.getVastAd(m),
                VideoAdManager.getContext(m), VideoAdManager.getExecutor(m), m.getProperties(), VideoAdManager.getUrlProcessor(m));
    }

    @Override
    public void run() {
        if ("true".equalsIgnoreCase(this.shown.setup.vastLoad.adManager.getProperties().get("SHOW_LOGS"))) {
            VideoAdManager.logger().debug("URLVideoRenderEngine X Video shown before playing checks");
        }
        // Keep polling for up to 30 seconds until playback has started
        if ((!(this.playbackStarted)) && (!(this.shown.videoView.isPlaying())) && (this.timer.getElapsed() < 30000)) {
            VideoAdManager.getThreads(this.shown.setup.vastLoad.adManager).getMainThread().postDelayed(this, 100);
            return;
        }
        // An elapsed time of exactly 30000 passes neither wait test, so that pass takes the
        // started branch even without playback; a pass that got here only because the video is
        // playing also goes to the else branch.
        if (!this.playbackStarted && this.timer.getElapsed() > 30000) {
            this.shown.setup.vastLoad.callback.onError(new AdError("failed to start"));
        } else {
            if (!this.playbackStarted) {
                // The duration is read at the moment playback is first seen and passed with 0f as
                // the second argument.
                VideoAdManager.getVastAd(this.shown.setup.vastLoad.adManager).onPlaybackStarted(this.shown.videoView.getDuration(), 0f);
            }
            this.playbackStarted = true;
            if ("true".equalsIgnoreCase(this.shown.setup.vastLoad.adManager.getProperties().get("SHOW_LOGS"))) {
                VideoAdManager.logger().debug("URLVideoRenderEngine X Video shown after playing checks");
            }
           
            int videoLength = this.shown.videoView.getDuration();
            int currentPosition = this.shown.videoView.getCurrentPosition();
            this.playback.check();
            if ("true".equalsIgnoreCase(this.shown.setup.vastLoad.adManager.getProperties().get("SHOW_LOGS"))) {
                VideoAdManager.logger().debug("URLVideoRenderEngine X Video videoLength = " + videoLength);
                VideoAdManager.logger().debug("URLVideoRenderEngine X Video currentPosition = " + currentPosition);
                VideoAdManager.logger().debug("URLVideoRenderEngine X Video videoView.isPlaying() = " + this.shown.videoView.isPlaying());
            }
            // Polling continues only while the video plays and is more than 250 ms from its end;
            // for example, with a duration of 15000 and a position of 14800, 14800 < 14750 is
            // false, so the loop stops.
            if ((currentPosition < videoLength - 250) && (this.shown.videoView.isPlaying())) {
                if ("true".equalsIgnoreCase(this.shown.setup.vastLoad.adManager.getProperties().get("SHOW_LOGS"))) {
                    VideoAdManager.logger().debug("URLVideoRenderEngine X Video currentPosition != videoLength && videoView.isPlaying()");
                }
                VideoAdManager.getThreads(this.shown.setup.vastLoad.adManager).getMainThread().postDelayed(this, 100);
            } else {
                if ("true".equalsIgnoreCase(this.shown.setup.vastLoad.adManager.getProperties().get("SHOW_LOGS"))) {
                    VideoAdManager.logger().debug("URLVideoRenderEngine X Video ELSE FINISHED?");
                    VideoAdManager.logger().debug("URLVideoRenderEngine X Video ELSE FINISHED? videoLength = " + videoLength);
                    VideoAdManager.logger().debug("URLVideoRenderEngine X Video ELSE FINISHED? currentPosition = " + currentPosition);
                }
                // A video that stopped before the last 250 ms, for example because it was paused
                // by a click, ends the loop with no completion step; only a position near the end
                // posts ViewReadyRunnable.
                if (currentPosition >= videoLength - 250) {
                    VideoAdManager.getThreads(this.shown.setup.vastLoad.adManager).getMainThread().postDelayed(new ViewReadyRunnable(this), 500);
                }
            }
        }
    }
    
}
