/*
 * Starts the ad once its view is shown. It records impressions, fires the VAST impression trackers
 * and tells the load callback onShown. It then prepares and starts the render engine and posts
 * PlaybackProgressRunnable, with a fresh timer, to the main thread.
 */
package com.welrenex;

public class VideoShownRunnable
  implements Runnable
{
  public final VideoSetupRunnable setup;
  public final VideoPlayerView videoView;
  public final UrlVideoRenderEngine renderEngine;
  
  public VideoShownRunnable(VideoSetupRunnable setup, VideoPlayerView videoView, UrlVideoRenderEngine renderEngine)
  {
    this.setup = setup;
    this.videoView = videoView;
    this.renderEngine = renderEngine;
  }
  
  @Override
  public void run()
  {
    if ("true".equalsIgnoreCase(this.setup.vastLoad.adManager.getProperties().get("SHOW_LOGS"))) {
      VideoAdManager.logger().debug("URLVideoRenderEngine X Video shown");
    }
    // When IMPRESSIONS_ON_LOAD is "true", these three manager calls are skipped here, but the
    // impression trackers below are still sent.
    if (!"true".equalsIgnoreCase(this.setup.vastLoad.adManager.getProperties().get("IMPRESSIONS_ON_LOAD")))
    {
      VideoAdManager.registerImpression(this.setup.vastLoad.adManager, VideoAdManager.getLayout(this.setup.vastLoad.adManager), this.videoView);
      VideoAdManager.notifyImpression(this.setup.vastLoad.adManager);
      VideoAdManager.reportImpression(this.setup.vastLoad.adManager);
    }

    EventSender.send(new AdRequestContext(VideoAdManager.getContext(this.setup.vastLoad.adManager)), VideoAdManager.getUrlProcessor(this.setup.vastLoad.adManager).expand(VideoAdManager.getVastAd(this.setup.vastLoad.adManager).getImpressionTrackers()), this.setup.vastLoad.adManager.getProperties().get("USER_AGENT"));
    
    this.setup.vastLoad.callback.onShown();
    // prepare runs before start, and the timer begins only after both, so the 30-second start-up
    // wait counts from this point.
    this.renderEngine.prepare();
    this.renderEngine.start();

    ElapsedTimer playbackTimer = new ElapsedTimer();
    playbackTimer.start();
    
    VideoAdManager.getThreads(this.setup.vastLoad.adManager).getMainThread().post(new PlaybackProgressRunnable(this, playbackTimer));
  }
}
