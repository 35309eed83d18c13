/*
 * Prepares a video ad. It can fire impressions at load time, posts StreamAdRunnable and
 * MainLooperRunnable to the engine's shown runner, and, unless ALWAYS_STREAM is "true", caches the
 * video and then either hands the cached file to the engine or plays it. File, URL and I/O
 * failures reach the callback as an AdError named after the exception type.
 */
package com.welrenex;

import android.net.Uri;
import android.widget.RelativeLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class CreateVideoAdRunnable implements Runnable {
    public final VastRenderEngine engine;
    public final AdLoadCallback callback;
    public final RelativeLayout layout;

    public CreateVideoAdRunnable(VastRenderEngine engine, AdLoadCallback adLoadCallback, RelativeLayout relativeLayout) {
        this.engine = engine;
        callback = adLoadCallback;
        layout = relativeLayout;
    }

    @Override
    public void run() {
        try
        {
            VastRenderEngine.getLogger().log("ALICES BEFORE IMPRESSIONS_ON_LOAD CHECK IN createVideoAd");

            if ("true".equalsIgnoreCase(engine.getAdParams().get("IMPRESSIONS_ON_LOAD"))) {
                // The impressionsFired check stops a repeat run from firing twice.
                // StreamAdRunnable fires impressions only when IMPRESSIONS_ON_LOAD is not "true",
                // so the two paths never both fire.
                if (!VastRenderEngine.impressionsFired(engine)) {
                    VastRenderEngine.getLogger().log("ALICES IMPRESSIONS_ON_LOAD CHECK = true 2");
                    VastRenderEngine.trackImpressions(engine, engine.vastAd);
                }
            }

            VastRenderEngine.getShownRunner(engine).post(new StreamAdRunnable(this));

            VastRenderEngine.getShownRunner(engine).post(new MainLooperRunnable(this));

            if ("true".equalsIgnoreCase(engine.getAdParams().get("ALWAYS_STREAM"))) {
                return;
            }

            String maxVidsStr = engine.getAdParams().get("MAX_VIDS");
            // MAX_VIDS defaults to 5 when absent. A non-numeric value throws
            // NumberFormatException, which none of the catch clauses below take, so it leaves
            // run().
            final int maxVids = Integer.valueOf(maxVidsStr != null ? maxVidsStr : "5");

            VastRenderEngine.setVideoFile(engine, VideoCache.fetch(VastRenderEngine.getContext(engine), VastRenderEngine.getVideoUrl(engine), maxVids));
            VastRenderEngine.getLogger().log("ALICES after VideoCache.save");

            VastRenderEngine.getLogger().log("ALICES shownRunner.isStarted() = " + VastRenderEngine.getShownRunner(engine).isStarted());
            VastRenderEngine.getLogger().log("ALICES videoStarted = " + VastRenderEngine.isVideoStarted(engine));

            // Example: if the shown runner has not started, or it has but the video has not, the
            // cached file goes to engine.streamVideo as a file URI. Only when both have started is
            // VideoCache.play used instead.
            if (!VastRenderEngine.getShownRunner(engine).isStarted() || !VastRenderEngine.isVideoStarted(engine)) {
                engine.streamVideo(Uri.fromFile(VastRenderEngine.getVideoFile(engine)), callback, layout);
            } else {
                VideoCache.play(VastRenderEngine.getVideoFile(engine));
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
