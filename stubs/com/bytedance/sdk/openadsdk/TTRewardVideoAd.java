/*
 * Stand-in for the Pangolin ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a non-empty code id and fails with an
 * error for an empty one; a show puts up a plain view and reports show, completion and close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import ads.standin.PlainAd;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays for PlainAd.PLAY_MS, then completes and closes. */
    public void showRewardVideoAd(Activity activity) {
        final Runnable takeDown = PlainAd.cover(activity, null, "Reward video ad", Color.rgb(0x6A, 0x1B, 0x9A));
        listener.onAdShow();
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                takeDown.run();
                listener.onAdClose();
            }
        }, PlainAd.PLAY_MS);
    }
}
