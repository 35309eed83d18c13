/*
 * Stand-in for the GDT (EUnion) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty position id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, completion and close.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import ads.standin.PlainAd;
import com.qq.e.comm.util.AdError;

/** A video interstitial; once destroyed it reports nothing more. */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private Runnable takeDown;
    private boolean destroyed = false;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadFullScreenAD() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(AdError.NO_POS_ID, "no pos id"));
                    return;
                }
                listener.onADReceive();
            }
        }, 0);
    }

    /** Its video plays for PlainAd.PLAY_MS, then completes and the ad closes. */
    public void showFullScreenAD(Activity activity) {
        takeDown = PlainAd.cover(activity, null, "EUnion interstitial ad", Color.rgb(0xEF, 0x6C, 0x00));
        listener.onADOpened();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
                close();
                listener.onADClosed();
            }
        }, PlainAd.PLAY_MS);
    }

    /** Takes the ad off the screen. */
    public void close() {
        if (takeDown != null) {
            takeDown.run();
            takeDown = null;
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
