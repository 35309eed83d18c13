/*
 * Sends a request to the expanded media URL with the USER_AGENT param, then reports onLoaded. It
 * fires impressions unless they were already fired at load time, and may then stream the video
 * from its remote URL.
 */
package com.welrenex;

import android.net.Uri;

public class StreamAdRunnable implements Runnable {
    public final CreateVideoAdRunnable loader;

    public StreamAdRunnable(CreateVideoAdRunnable createVideoAdRunnable) {
        this.loader = createVideoAdRunnable;
    }

    @Override
    public void run() {
        EventSender.send(new AdRequestContext(VastRenderEngine.getContext(loader.engine)),
                VastRenderEngine.getUrlBuilder(loader.engine).expand(VastRenderEngine.getTracker(loader.engine).getMediaUrl()),
                loader.engine.getAdParams().get("USER_AGENT"));

        loader.callback.onLoaded();

        if (!"true".equalsIgnoreCase(loader.engine.getAdParams().get("IMPRESSIONS_ON_LOAD"))) {
            VastRenderEngine.trackImpressions(loader.engine,loader.engine.vastAd);
        }

        // Streaming from the URL before load needs both conditions: no cached file yet and
        // STREAM_BEFORE_LOAD set to "true". Once a file exists, only ALWAYS_STREAM can still start
        // a remote stream.
        if (VastRenderEngine.getVideoFile(loader.engine) == null && "true".equalsIgnoreCase(loader.engine.getAdParams().get("STREAM_BEFORE_LOAD"))) {
            loader.engine.streamVideo(Uri.parse(VastRenderEngine.getVideoUrl(loader.engine)), loader.callback, loader.layout);
        } else if ("true".equalsIgnoreCase(loader.engine.getAdParams().get("ALWAYS_STREAM"))) {
            // Pairs with the early return in CreateVideoAdRunnable, which skips caching in this
            // mode; a stream already started above is not started twice.
            loader.engine.streamVideo(Uri.parse(VastRenderEngine.getVideoUrl(loader.engine)), loader.callback, loader.layout);
        }
    }
}
