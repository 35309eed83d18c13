/*
 * Stand-in for the Kuaishou ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a scene with a position id and fails
 * with an error for one without; a show puts up a plain view and reports start, end and dismissal.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import ads.standin.PlainAd;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean enabled = true;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();
    }

    KsRewardVideoAd() {
    }

    /** True from the load until the ad is shown: an ad plays once. */
    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays for PlainAd.PLAY_MS, then ends (the reward) and dismisses its page. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        final Runnable takeDown = PlainAd.cover(activity, null, "Kuaishou reward video", StandIn.COLOR);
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
