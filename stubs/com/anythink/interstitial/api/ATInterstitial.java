/*
 * Stand-in for the TopOn (AnyThink) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty placement id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, end and close.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import ads.standin.PlainAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onInterstitialAdLoadFail(AdError.noPlacement());
                    return;
                }
                listener.onInterstitialAdLoaded();
            }
        }, 0);
    }

    /** Its video plays for PlainAd.PLAY_MS, then ends and the ad closes. */
    public void show(Activity activity) {
        // This shows even if no load has succeeded, unlike the real SDK, which shows only a loaded
        // ad.
        final ATAdInfo info = new ATAdInfo(placementId);
        final Runnable takeDown = PlainAd.cover(activity, null, "TopOn interstitial ad", Color.rgb(0x45, 0x5A, 0x64));
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdVideoEnd(info);
                takeDown.run();
                listener.onInterstitialAdClose(info);
            }
        }, PlainAd.PLAY_MS);
    }
}
