/*
 * Stand-in for the Kuaishou ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a scene with a position id and fails
 * with an error for one without; a show puts up a plain view and reports start, end and dismissal.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import ads.standin.PlainAd;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean enabled = true;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd() {
    }

    /** True from the load until the ad is shown: an ad plays once. */
    public boolean isAdEnable() {
        return enabled;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays for PlainAd.PLAY_MS, then ends and dismisses its page. */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        // onSkippedVideo and onAdClicked are never called, since nothing here can be skipped or
        // tapped, unlike the real ad.
        final Runnable takeDown = PlainAd.cover(activity, null, "Kuaishou fullscreen ad", StandIn.COLOR);
        listener.onVideoPlayStart();
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayEnd();
                takeDown.run();
                listener.onPageDismiss();
            }
        }, PlainAd.PLAY_MS);
    }
}
