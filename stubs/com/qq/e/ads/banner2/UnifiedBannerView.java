/*
 * Stand-in for the GDT (EUnion) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty position id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, completion and close.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.standin.PlainAd;
import com.qq.e.comm.util.AdError;

/** The banner's own view: a loaded banner shows in it as a plain view. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed = false;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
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
                removeAllViews();
                addView(PlainAd.view(getContext(), "EUnion banner ad", Color.rgb(0xF9, 0xA8, 0x25)),
                        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADReceive();
            }
        }, 0);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
