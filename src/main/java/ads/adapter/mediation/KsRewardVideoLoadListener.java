/*
 * Receives reward video load results from the ad SDK and hands them to KuaiShouAdapter. On success
 * the first ad is stored in rewardAd before onVideoLoadSuccess, and on error the SDK code goes to
 * onVideoLoadFail. Each outcome also sends an analytics event carrying videoSingleLoadTime.
 */
package ads.adapter.mediation;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

import java.util.List;

class KsRewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {

    final KuaiShouAdapter adapter;

    KsRewardVideoLoadListener(KuaiShouAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int i, String s) {
        Logger.info(KuaiShouAdapter.TAG, adapter.getAdKey() + " loadVideoAd failed, msg:" + s);
        adapter.onVideoLoadFail(adapter.getAdKey(), i);
        EventTracker.sendEvent("A_KSAd_VideoAd_onError", i + "_requestTime_" + adapter.videoSingleLoadTime);
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        // A null or empty list is reported to the adapter as a failed load.
        if (list != null && list.size() > 0) {
            // rewardAd is set before onVideoLoadSuccess, so the ad is in place when success is
            // reported. Any ads after the first are ignored.
            adapter.rewardAd = list.get(0);
            adapter.onVideoLoadSuccess(adapter.getAdKey());
            EventTracker.sendEvent("A_KSAd_VideoAd_OnAdReceived", "_requestTime_" + adapter.videoSingleLoadTime);
        } else {
            // An empty result uses error code 0, since no SDK code exists for it.
            adapter.onVideoLoadFail(adapter.getAdKey(), 0);
        }
    }
}
