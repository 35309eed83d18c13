package com.welrenex;

import android.net.Uri;
import android.widget.RelativeLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Loads a video ad: fires load-time impressions, queues the stream and layout steps, then caches
 * the video and plays it from the file.
 */
public class CreateVideoAdRunnable implements Runnable {
    public final VastRenderEngine outer;
    public final AdLoadCallback callback;
    public final RelativeLayout layout;

    public CreateVideoAdRunnable(VastRenderEngine vastAdController, AdLoadCallback adLoadCallback, RelativeLayout relativeLayout) {
        this.outer = vastAdController;
        callback = adLoadCallback;
        layout = relativeLayout;
    }

    @Override
    public void run() {
        try
        {
            VastRenderEngine.getLogger().log("ALICES BEFORE IMPRESSIONS_ON_LOAD CHECK IN createVideoAd");

            // impressionsFired keeps impressions from being sent twice at load; without
            // IMPRESSIONS_ON_LOAD, StreamAdRunnable fires them instead.
            if ("true".equalsIgnoreCase(outer.getAdParams().get("IMPRESSIONS_ON_LOAD"))) {
                if (!VastRenderEngine.impressionsFired(outer)) {
                    VastRenderEngine.getLogger().log("ALICES IMPRESSIONS_ON_LOAD CHECK = true 2");
                    VastRenderEngine.trackImpressions(outer, outer.vastAd);
                }
            }

            VastRenderEngine.getShownRunner(outer).post(new StreamAdRunnable(this));

            VastRenderEngine.getShownRunner(outer).post(new MainLooperRunnable(this));

            // With ALWAYS_STREAM nothing is cached, because StreamAdRunnable streams from the
            // remote URL.
            if ("true".equalsIgnoreCase(outer.getAdParams().get("ALWAYS_STREAM"))) {
                return;
            }

            String maxVidsStr = outer.getAdParams().get("MAX_VIDS");
            // MAX_VIDS defaults to 5 when the parameter is absent.
            final int maxVids = Integer.valueOf(maxVidsStr != null ? maxVidsStr : "5");

            VastRenderEngine.setVideoFile(outer, VideoCache.fetch(VastRenderEngine.getContext(outer), VastRenderEngine.getVideoUrl(outer), maxVids));
            VastRenderEngine.getLogger().log("ALICES after VideoCache.save");

            VastRenderEngine.getLogger().log("ALICES shownRunner.isStarted() = " + VastRenderEngine.getShownRunner(outer).isStarted());
            VastRenderEngine.getLogger().log("ALICES videoStarted = " + VastRenderEngine.isVideoStarted(outer));

            // Streams the cached file unless both the shown runner and the video have already
            // started, in which case the cache plays it.
            if (!VastRenderEngine.getShownRunner(outer).isStarted() || !VastRenderEngine.isVideoStarted(outer)) {
                outer.streamVideo(Uri.fromFile(VastRenderEngine.getVideoFile(outer)), callback, layout);
            } else {
                VideoCache.play(VastRenderEngine.getVideoFile(outer));
            }
        } catch (FileNotFoundException e) {
            VastRenderEngine.getLogger().error("ERROR: " + e.getMessage(), e);
            callback.onError(new AdError("FILE NOT FOUND", e));
        } catch (MalformedURLException e) {
            VastRenderEngine.getLogger().error("ERROR: " + e.getMessage(), e);
            callback.onError(new AdError("MalformedURLException", e));
        } catch (IOException e) {
            VastRenderEngine.getLogger().error("ERROR: " + e.getMessage(), e);
            callback.onError(new AdError("IOException", e));
        }
    }

}
