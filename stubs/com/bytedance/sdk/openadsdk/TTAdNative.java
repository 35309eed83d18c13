/*
 * Stand-in for the Pangolin ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a non-empty code id and fails with an
 * error for an empty one; a show puts up a plain view and reports show, completion and close.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import ads.standin.PlainAd;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasCodeId(slot)) {
                    listener.onError(StandIn.NO_CODE_ID, "no code id");
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                // Cached is reported at once with nothing fetched, while the real SDK reports it
                // after the video has downloaded.
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasCodeId(slot)) {
                    listener.onError(StandIn.NO_CODE_ID, "no code id");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasCodeId(slot)) {
                    listener.onError(StandIn.NO_CODE_ID, "no code id");
                    return;
                }
                // This always returns one ad, whatever count the slot asks for, while the real SDK
                // can return several.
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
            }
        });
    }

    /** The stand-in answers at once, so the timeout never passes. */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeoutMillis) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasCodeId(slot)) {
                    listener.onError(StandIn.NO_CODE_ID, "no code id");
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }
}
