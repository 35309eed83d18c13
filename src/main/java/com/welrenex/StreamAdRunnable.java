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
        EventSender.send(new AdRequestContext(VastAdController.getContext(outer.outer)),
                VastAdController.getUrlBuilder(outer.outer).resolve(VastAdController.getAdResponse(outer.outer).getMediaUrl()),
                outer.outer.getParams().get("USER_AGENT"));

        outer.callback.onLoaded();

        if (!"true".equalsIgnoreCase(outer.outer.getParams().get("IMPRESSIONS_ON_LOAD"))) {
            VastAdController.trackImpressions(outer.outer,outer.outer.clickInfo);
        }

        // Streams from the remote URL when no cached file exists yet and STREAM_BEFORE_LOAD is
        // set.
        if (VastAdController.getVideoFile(outer.outer) == null && "true".equalsIgnoreCase(outer.outer.getParams().get("STREAM_BEFORE_LOAD"))) {
            outer.outer.streamVideo(Uri.parse(VastAdController.getVideoUrl(outer.outer)), outer.callback, outer.layout);
        }

        // Pairs with the early return in CreateVideoAdRunnable, which skips caching in this mode.
        if ("true".equalsIgnoreCase(outer.outer.getParams().get("ALWAYS_STREAM"))) {
            outer.outer.streamVideo(Uri.parse(VastAdController.getVideoUrl(outer.outer)), outer.callback, outer.layout);
        }
    }
}
