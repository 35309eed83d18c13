/*
 * Runs on the main thread and turns the cached video file into a playing ad view. It builds a
 * UrlVideoRenderEngine on the ad manager's layout, finds the player view by its id, and installs
 * ClickHandler as the click callback. It then hands a VideoShownRunnable to the ad manager's show
 * runner. Its fields are the state that later steps read through setup.
 */
package com.welrenex;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.io.File;

public class VideoSetupRunnable implements Runnable {

    public final VastLoadRunnable vastLoad;
    public final String clickUrl;
    public final Handler handler;
    public final String endCardUrl;
    public final RelativeLayout layout;
    public final RelativeLayout.LayoutParams params;

    public VideoSetupRunnable(VastLoadRunnable vastLoad, String clickUrl, Handler handler, String endCardUrl, RelativeLayout layout, RelativeLayout.LayoutParams params) {
        this.vastLoad = vastLoad;
        this.clickUrl = clickUrl;
        this.handler = handler;
        this.endCardUrl = endCardUrl;
        this.layout = layout;
        this.params = params;
    }

    @Override
    public void run() {
        // Returns the file that VastLoadRunnable stored just before it posted this step.
        File vidFile = VideoAdManager.getVideoFile(this.vastLoad.adManager);

        UrlVideoRenderEngine renderEngine = new UrlVideoRenderEngine(VideoAdManager.getContext(this.vastLoad.adManager), VideoAdManager.getThreads(this.vastLoad.adManager), Uri.fromFile(vidFile), new NoOpResultCallback(this), VideoAdManager.getLayout(this.vastLoad.adManager), new UiHandler(Looper.getMainLooper()), VideoAdManager.getAdSettings(this.vastLoad.adManager), null, 0, false);
        // The lookup comes after the engine is built with the same layout; the cast assumes the
        // view with that id is a VideoPlayerView.
        VideoPlayerView videoView = (VideoPlayerView) VideoAdManager.getLayout(this.vastLoad.adManager).findViewById(ResourceIds.videoView);
        // ClickHandler needs both the view and the engine, so it can only be created after both
        // exist.
        renderEngine.setClickCallback(new ClickHandler(this, videoView, renderEngine));

        VideoAdManager.getShowRunner(this.vastLoad.adManager).execute(new VideoShownRunnable(this, videoView, renderEngine));

    }

}
