package com.welrenex;

import android.net.Uri;

/**
 * Sends the media URL event and reports the ad loaded, then fires impressions unless they were
 * already fired at load.
 */
public class StreamAdRunnable implements Runnable {
    public final CreateVideoAdRunnable outer;

    public StreamAdRunnable(CreateVideoAdRunnable createVideoAdRunnable) {
        this.outer = createVideoAdRunnable;
    }

    @Override
    public void run() {
        EventSender.send(new AdRequestContext(VastRenderEngine.getContext(outer.outer)),
                VastRenderEngine.getUrlBuilder(outer.outer).expand(VastRenderEngine.getTracker(outer.outer).getMediaUrl()),
                outer.outer.getAdParams().get("USER_AGENT"));

        outer.callback.onLoaded();

        if (!"true".equalsIgnoreCase(outer.outer.getAdParams().get("IMPRESSIONS_ON_LOAD"))) {
            VastRenderEngine.trackImpressions(outer.outer,outer.outer.vastAd);
        }

        // Streams from the remote URL when no cached file exists yet and STREAM_BEFORE_LOAD is
        // set.
        if (VastRenderEngine.getVideoFile(outer.outer) == null && "true".equalsIgnoreCase(outer.outer.getAdParams().get("STREAM_BEFORE_LOAD"))) {
            outer.outer.streamVideo(Uri.parse(VastRenderEngine.getVideoUrl(outer.outer)), outer.callback, outer.layout);
        } else if ("true".equalsIgnoreCase(outer.outer.getAdParams().get("ALWAYS_STREAM"))) {
            // Pairs with the early return in CreateVideoAdRunnable, which skips caching in this
            // mode; a stream already started above is not started twice.
            outer.outer.streamVideo(Uri.parse(VastRenderEngine.getVideoUrl(outer.outer)), outer.callback, outer.layout);
        }
    }
}
