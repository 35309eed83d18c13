/*
 * Stand-in for the Mintegral ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper when placement and unit ids are set and
 * fails with an error message otherwise; a show puts up a plain view and reports show, completion
 * and close; a banner is a plain view.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import ads.standin.PlainAd;
import com.mintegral.msdk.StandIn;

/** The banner: empty until a load fills it with a plain ad. */
public class MTGBannerView extends FrameLayout {
    private String placementId;
    private String unitId;
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here, so the banner fills its parent; the real view lays out at the
     * given size.
     */
    public void init(BannerSize size, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasIds(placementId, unitId)) {
                    listener.onLoadFailed("no placement or unit id");
                    return;
                }
                removeAllViews();
                addView(PlainAd.view(getContext(), "Mintegral banner", StandIn.COLOR), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                listener.onLoadSuccessed();
            }
        });
    }
}
