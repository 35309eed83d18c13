/*
 * Stand-in for the GDT (EUnion) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty position id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, completion and close.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** The video stages of a shown interstitial. */
public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
