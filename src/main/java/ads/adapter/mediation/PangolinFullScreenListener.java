/*
 * Tracks the loading of a Pangolin full-screen video for a PangolinAdapter. The loaded ad object
 * is stored on the adapter, and success is reported only once the video is cached. An error
 * reports failure with the SDK code and drops any stored ad.
 */
package ads.adapter.mediation;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

class PangolinFullScreenListener implements TTAdNative.FullScreenVideoAdListener {

    final PangolinAdapter adapter;

    PangolinFullScreenListener(PangolinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int i, String s) {
        adapter.onFullscreenLoadFail(adapter.getAdKey(),i);
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " FullScreenVideoAdListener  onError  code==" + i + "message:" + s);
        // Clearing the reference keeps a failed load from leaving an earlier ad object on the
        // adapter.
        adapter.fullScreenVideoAd = null;
        EventTracker.sendEvent("A_Pangolin_FullScreenAd_onAdUnavailable" ,i  + "_requestTime_"+adapter.fullscreenSingleLoadTime);
    }

    @Override
    public void onFullScreenVideoCached() {
        adapter.onFullscreenLoadSuccess(adapter.getAdKey());
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " FullScreenVideoAdListener  onFullScreenVideoCached");
        // The payload has the form "_requestTime_" followed by fullscreenSingleLoadTime.
        EventTracker.sendEvent("A_Pangolin_FullScreenAd_OnAdReceived", "_requestTime_"+adapter.fullscreenSingleLoadTime);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " FullScreenVideoAdListener  onFullScreenVideoAdLoad");
        // This callback only stores the ad; readiness is reported in onFullScreenVideoCached.
        adapter.fullScreenVideoAd = ttFullScreenVideoAd;
    }

}
