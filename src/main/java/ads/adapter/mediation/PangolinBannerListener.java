/*
 * Logs and tracks the click and impression callbacks of a Pangolin banner ad, putting the
 * adapter's ad key at the start of each log line. Neither callback changes adapter state.
 */
package ads.adapter.mediation;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

class PangolinBannerListener implements TTBannerAd.AdInteractionListener {

    /**
     * The adapter is used here only for its ad key.
     */
    final PangolinAdapter adapter;

    PangolinBannerListener(PangolinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked(View view, int i) {
        // The view and int arguments are ignored in both callbacks.
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " onBannerAdLoad  --onAdClicked ");
        EventTracker.sendEvent("A_Pangolin_BannerAd_OnAdClicked", null);
    }

    @Override
    public void onAdShow(View view, int i) {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " onBannerAdLoad  --onAdShow ");
        EventTracker.sendEvent("A_Pangolin_BannerAd_onAdShow", null);
    }
}
