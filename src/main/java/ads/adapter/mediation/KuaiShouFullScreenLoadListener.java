/*
 * Receives KuaiShou's fullscreen video load result: a success stores the ad in
 * adapter.fullscreenAd and marks the load done, and an error reports the SDK code. Both SDK
 * callbacks send an analytics event tagged with adapter.fullscreenSingleLoadTime.
 */
package ads.adapter.mediation;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

import java.util.List;

/**
 * Fullscreen load callback for KuaiShouAdapter. Only the first ad in the returned list is kept.
 */
class KuaiShouFullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {

    final KuaiShouAdapter adapter;

    KuaiShouFullScreenLoadListener(KuaiShouAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int i, String s) {
        Logger.info(KuaiShouAdapter.TAG, adapter.getAdKey() + " loadFullscreenAd failed, msg:" + s);
        adapter.onFullscreenLoadFail(adapter.getAdKey(), i);
        // The event value joins the code and the request time; for example, code 5 with time 1200
        // gives "5_requestTime_1200".
        EventTracker.sendEvent("A_KSAd_FullscreenAd_onError", i + "_requestTime_" + adapter.fullscreenSingleLoadTime);
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // A null or empty list is reported to the adapter as a failed load.
        if (list != null && list.size() > 0) {
            adapter.fullscreenAd = list.get(0);
            adapter.onFullscreenLoadSuccess(adapter.getAdKey());
            EventTracker.sendEvent("A_KSAd_FullscreenAd_OnAdReceived", "_requestTime_" + adapter.fullscreenSingleLoadTime);
        } else {
            // Code 0 marks this no-fill case, and no analytics event is sent for it.
            adapter.onFullscreenLoadFail(adapter.getAdKey(), 0);
        }
    }
}
