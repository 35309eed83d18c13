/*
 * Turns Pangolin's express banner load answer into adapter state: a success stores the first ad in
 * adapter.expressAd and renders it, while SDK errors and empty results both end in
 * adapter.onBannerLoadFail with the ad key.
 */
package ads.adapter.mediation;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Express banner load: the first ad gets the adapter's interaction listener and is rendered;
 * PangolinExpressAdListener reports the result. An error or an empty list is a load failure.
 */
class BannerLoadCallback implements TTAdNative.NativeExpressAdListener {
    final PangolinAdapter adapter;

    BannerLoadCallback(PangolinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " loadBannerExpressAd onError code==" + code + ",message:" + message);
        adapter.onBannerLoadFail(adapter.getAdKey(), code);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            // An empty result goes down the error path with code 0, so the adapter sees failure
            // code 0 and the log shows "no ad".
            onError(0, "no ad");
            return;
        }
        adapter.expressAd = ads.get(0);
        // The listener is set before render() so that the render outcome, which decides success,
        // reaches the adapter's listener.
        adapter.expressAd.setExpressInteractionListener(adapter.expressAdInteractionListener);
        adapter.expressAd.render();
    }
}
