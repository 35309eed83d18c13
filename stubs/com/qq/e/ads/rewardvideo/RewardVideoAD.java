/*
 * Stand-in for the GDT (EUnion) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty position id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, completion and close.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.standin.PlainAd;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** A loaded video may be shown for half an hour. */
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown = false;
    private long expireTimestamp;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(AdError.NO_POS_ID, "no pos id"));
                    return;
                }
                shown = false;
                expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
                listener.onADLoad();
            }
        }, 0);
    }

    /** Plays for PlainAd.PLAY_MS, then rewards and closes. */
    public void showAD() {
        shown = true;
        final Runnable takeDown = PlainAd.cover(activity, null, "EUnion reward video ad", Color.rgb(0xC6, 0x28, 0x28));
        listener.onADShow();
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onReward();
                takeDown.run();
                listener.onADClose();
            }
        }, PlainAd.PLAY_MS);
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
