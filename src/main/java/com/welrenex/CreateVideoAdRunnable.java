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
    public final VastAdController outer;
    public final AdLoadCallback callback;
    public final RelativeLayout layout;

    public CreateVideoAdRunnable(VastAdController vastAdController, AdLoadCallback adLoadCallback, RelativeLayout relativeLayout) {
        this.outer = vastAdController;
        callback = adLoadCallback;
        layout = relativeLayout;
    }

    @Override
    public void run() {
        try
        {
            VastAdController.getLogger().log("ALICES BEFORE IMPRESSIONS_ON_LOAD CHECK IN createVideoAd");

            // impressionsFired keeps impressions from being sent twice at load; without
            // IMPRESSIONS_ON_LOAD, StreamAdRunnable fires them instead.
            if ("true".equalsIgnoreCase(outer.getParams().get("IMPRESSIONS_ON_LOAD"))) {
                if (!VastAdController.impressionsFired(outer)) {
                    VastAdController.getLogger().log("ALICES IMPRESSIONS_ON_LOAD CHECK = true 2");
                    VastAdController.trackImpressions(outer, outer.clickInfo);
                }
            }

            VastAdController.getShownRunner(outer).post(new StreamAdRunnable(this));

            VastAdController.getShownRunner(outer).post(new MainLooperRunnable(this));

            // With ALWAYS_STREAM nothing is cached, because StreamAdRunnable streams from the
            // remote URL.
            if ("true".equalsIgnoreCase(outer.getParams().get("ALWAYS_STREAM"))) {
                return;
            }

            String maxVidsStr = outer.getParams().get("MAX_VIDS");
            // MAX_VIDS defaults to 5 when the parameter is absent.
            final int maxVids = Integer.valueOf(maxVidsStr != null ? maxVidsStr : "5");

            VastAdController.setVideoFile(outer, VideoCache.save(VastAdController.getContext(outer), VastAdController.getVideoUrl(outer), maxVids));
            VastAdController.getLogger().log("ALICES after VideoCache.save");

            VastAdController.getLogger().log("ALICES shownRunner.isStarted() = " + VastAdController.getShownRunner(outer).isStarted());
            VastAdController.getLogger().log("ALICES videoStarted = " + VastAdController.isVideoStarted(outer));

            // Streams the cached file unless both the shown runner and the video have already
            // started, in which case the cache plays it.
            if (!VastAdController.getShownRunner(outer).isStarted() || !VastAdController.isVideoStarted(outer)) {
                outer.streamVideo(Uri.fromFile(VastAdController.getVideoFile(outer)), callback, layout);
            } else {
                VideoCache.play(VastAdController.getVideoFile(outer));
            }
        } catch (FileNotFoundException e) {
            VastAdController.getLogger().logError("ERROR: " + e.getMessage(), e);
            callback.onError(new AdError2("FILE NOT FOUND", e));
        } catch (MalformedURLException e) {
            VastAdController.getLogger().logError("ERROR: " + e.getMessage(), e);
            callback.onError(new AdError2("MalformedURLException", e));
        } catch (IOException e) {
            VastAdController.getLogger().logError("ERROR: " + e.getMessage(), e);
            callback.onError(new AdError2("IOException", e));
        }
    }

}
