/*
 * Stand-in for the TopOn (AnyThink) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty placement id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, end and close.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import ads.standin.PlainAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onNoAdError(AdError.noPlacement());
                    return;
                }
                listener.onAdLoaded();
            }
        }, 0);
    }

    /** Shows in the container for PlainAd.PLAY_MS, counting down each second, then is dismissed. */
    public void show(Activity activity, ViewGroup container) {
        final ATAdInfo info = new ATAdInfo(placementId);
        final Runnable takeDown = PlainAd.cover(activity, container, "TopOn splash ad", Color.rgb(0x6D, 0x4C, 0x41));
        listener.onAdShow(info);
        for (long left = PlainAd.PLAY_MS - 1000; left >= 0; left -= 1000) {
            final long millisUntilFinished = left;
            PlainAd.post(new Runnable() {
                @Override
                public void run() {
                    if (millisUntilFinished > 0) {
                        listener.onAdTick(millisUntilFinished);
                        return;
                    }
                    takeDown.run();
                    listener.onAdDismiss(info);
                }
            }, PlainAd.PLAY_MS - left);
        }
    }
}
