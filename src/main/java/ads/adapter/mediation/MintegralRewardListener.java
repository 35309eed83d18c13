/*
 * Passes reward video callbacks from the Mintegral SDK to a MintegralAdapter. Each callback logs
 * under the adapter's logTag with its ad key first and sends an analytics event. Load, show,
 * close, click and completion callbacks also call the matching adapter method. Load results add
 * "_requestTime_" and the adapter's videoSingleLoadTime to the event payload. A show failure also
 * posts a user message and resets the ready state.
 */
package ads.adapter.mediation;

import com.mintegral.msdk.out.RewardVideoListener;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;

class MintegralRewardListener implements RewardVideoListener {

    /**
     * This adapter supplies the log tag, the ad key and the load time, and it receives every state
     * change.
     */
    final MintegralAdapter adapter;

    MintegralRewardListener(MintegralAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadSuccess(String placementId, String unitId) {
        // This callback only logs the thread and tracks an event; the adapter learns that the
        // video is ready in onVideoLoadSuccess.
        Logger.log(adapter.logTag, adapter.getAdKey() + " video onLoadSuccess:" + Thread.currentThread());
        EventTracker.sendEvent("A_MintegralAd_VideoAd_readyDowanLoad" , "");
    }

    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        adapter.onVideoLoadSuccess(adapter.getAdKey());
        Logger.log(adapter.logTag, adapter.getAdKey() + " video recivie ad");
        EventTracker.sendEvent("A_MintegralAd_VideoAd_onAdLoad", "_requestTime_"+adapter.videoSingleLoadTime);
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        // The SDK gives only a message here, so the adapter receives a fixed code of 0. The
        // message goes to the log and to the event instead: for example, "timeout" with a load
        // time of 350 gives the payload "timeout_requestTime_350".
        adapter.onVideoLoadFail(adapter.getAdKey(),0);
        Logger.log(adapter.logTag, adapter.getAdKey() + " video onVideoLoadFail errorMsg:" + errorMsg);
        EventTracker.sendEvent("A_MintegralAd_VideoAd_onAdFailedToLoad"  ,errorMsg+"_requestTime_"+adapter.videoSingleLoadTime);
    }

    @Override
    public void onShowFail(String errorMsg) {
        Logger.log(adapter.logTag, adapter.getAdKey() + " video onShowFail=" + errorMsg);
        EventTracker.sendEvent("A_MintegralAd_VideoAd_onAdShowFail" , errorMsg);
        // The same fixed message key is posted for every show failure, whatever errorMsg says.
        // resetVideoReady(true) follows at once.
        screenParameterGroup.showMessage("OnShowVideoFailByLowMemorry");
        adapter.resetVideoReady(true);
    }

    @Override
    public void onAdShow() {
        adapter.onVideoDisplayed();
        Logger.log(adapter.logTag, adapter.getAdKey() + " video onAdShow");
        EventTracker.sendEvent("A_MintegralAd_VideoAd_onAdOpened", null);

    }

    @Override
    public void onAdClose(boolean rewardinfo, String rewardName, float rewardAmout) {
        // rewardinfo, rewardName and rewardAmout are only logged; onVideoHidden is called whether
        // or not the view was complete.
        Logger.log(adapter.logTag, adapter.getAdKey() + " video onAdClose rewardinfo :" + "RewardName:" + rewardName + "RewardAmout:" + rewardAmout + " isCompleteView：" + rewardinfo);
        adapter.onVideoHidden();
        EventTracker.sendEvent("A_MintegralAd_VideoAd_onVideoClosed", null);
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        Logger.log(adapter.logTag, adapter.getAdKey() + " video onVideoAdClicked");
        adapter.onVideoClicked();
        EventTracker.sendEvent("A_MintegralAd_VideoAd_onAdLeftApplication", null);
    }

    @Override
    public void onVideoComplete(String placementId, String unitId) {
        Logger.log(adapter.logTag, adapter.getAdKey() + " video onVideoComplete " + unitId);
        EventTracker.sendEvent("A_MintegralAd_VideoAd_onVideoCompleted", null);
        adapter.onVideoCompleted();
    }

    @Override
    public void onEndcardShow(String placementId, String unitId) {
        Logger.log(adapter.logTag, adapter.getAdKey() + " video onEndcardShow " + unitId);
        EventTracker.sendEvent("A_MintegralAd_VideoAd_onEndcardShow", null);
    }

}
