/*
 * Handles the render and interaction callbacks of a Pangolin express banner for a PangolinAdapter.
 * A successful render stores the view on the adapter, places it in the banner container if that
 * container is visible, and then reports load success. A render failure reports load failure with
 * the SDK code. Showing the banner clears the adapter's bannerLoading flag.
 */
package ads.adapter.mediation;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

class PangolinExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final PangolinAdapter adapter;

    PangolinExpressAdListener(PangolinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked(View view, int i) {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " onBannerAdLoad  --onAdClicked ");
        EventTracker.sendEvent("A_Pangolin_BannerAd_OnAdClicked", null);
    }

    @Override
    public void onAdShow(View view, int i) {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " onBannerAdLoad  --onAdShow ");
        // Only this callback clears bannerLoading; render success and render failure leave the
        // flag unchanged.
        adapter.bannerLoading = false;
        EventTracker.sendEvent("A_Pangolin_BannerAd_onAdShow", null);
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " addBanner--onRenderFail  code==" + i + ",message:" + s);
        adapter.onBannerLoadFail(adapter.getAdKey(),i);
        EventTracker.sendEvent("A_Pangolin_BannerAd_OnAdFailedToLoad" , String.valueOf(i) + "_requestTime_"+adapter.bannerSingleLoadTime);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " addBanner--onRenderSuccess " + adapter.bannerContainer.getVisibility());
        EventTracker.sendEvent("A_Pangolin_BannerAd_OnAdReceived", "_requestTime_"+adapter.bannerSingleLoadTime);
        // The view is stored before the visibility check, so bannerView holds the latest rendered
        // view even when that view is not attached.
        adapter.bannerView = view;
        if (adapter.bannerContainer.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Clearing the container first leaves the new banner as its only child, sized to its
            // content and centered horizontally.
            adapter.bannerContainer.removeAllViews();
            adapter.bannerContainer.addView(adapter.bannerView, rlp);
        }
        // Load success is reported after any attach, whether or not the container was visible.
        adapter.onBannerLoadSuccess(adapter.getAdKey());
    }

}
