/*
 * Stand-in for the TopOn (AnyThink) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty placement id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, end and close.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.standin.PlainAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** The banner's own view: a loaded banner shows in it, and is reported shown once on screen. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private boolean loaded = false;
    private boolean reported = false;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, no request is made: on the next main-looper turn a non-empty placement id
     * always loads a green box, an empty one always fails, and clicks, closes and refreshes never
     * fire.
     */
    public void loadAd() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onBannerFailed(AdError.noPlacement());
                    return;
                }
                removeAllViews();
                addView(PlainAd.view(getContext(), "TopOn banner ad", Color.rgb(0x2E, 0x7D, 0x32)),
                        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loaded = true;
                reported = false;
                listener.onBannerLoaded();
                reportShown();
            }
        }, 0);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        reportShown();
    }

    private void reportShown() {
        if (loaded && !reported && isShown()) {
            reported = true;
            listener.onBannerShow(new ATAdInfo(placementId));
        }
    }
}
