/*
 * Forwards Mintegral interstitial-video callbacks to its MintegralAdapter owner and reports them
 * through logs and EventTracker events. Video load success and failure go to the owner's
 * fullscreen load handlers, and their events carry the owner's fullscreenSingleLoadTime. Show,
 * click, completion and close reach the owner's fullscreen lifecycle callbacks, and a failed show
 * resets the owner's readiness. onAdCloseWithIVReward, onEndcardShow and onLoadSuccess only log or
 * send events.
 */
package ads.adapter.mediation;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

class MintegralFullScreenListener
    implements InterstitialVideoListener
{

    /**
     * Shared adapter whose logTag, ad key and fullscreenSingleLoadTime feed every log line and
     * event here.
     */
    final MintegralAdapter owner;

    MintegralFullScreenListener(MintegralAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus)
    {
        // Completion and reward status are only logged and never passed to the owner.
        Logger.logDebug(owner.logTag, (new StringBuilder()).append("is Complete:").append(isComplete).append(",rewardAlertStatus:").append(rewardAlertStatus).toString());
    }

    @Override
    public void onAdShow()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" fullscreen onAdShow").toString());
        EventTracker.sendEvent("A_MintegralAde_FullScreenAd_adDisplayed", null);
        owner.onFullscreenOpen();
    }

    @Override
    public void onEndcardShow(String placementId, String msg)
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" fullscreen onEndcardShow ").append(msg).toString());
        EventTracker.sendEvent("A_MintegralAd_FullScreenAd_onEndcardShow", null);
    }

    @Override
    public void onVideoAdClicked(String placementId, String msg)
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" fullscreen onVideoAdClicked").toString());
        EventTracker.sendEvent("A_MintegralAd_FullScreenAd_onAdClicked", null);
        owner.onFullscreenClicked();
    }

    @Override
    public void onVideoComplete(String placementId, String msg)
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" fullscreen onVideoComplete ").append(msg).toString());
        EventTracker.sendEvent("A_MintegralAd_FullScreenAd_onVideoComplete", null);
        owner.onFullscreenCompleted();
    }

    @Override
    public void onVideoLoadSuccess(String placementId, String msg)
    {
        // The owner learns of the success before the log and event. The event value is
        // "_requestTime_" plus fullscreenSingleLoadTime, so a load time of 1200 gives
        // "_requestTime_1200".
        owner.onFullscreenLoadSuccess(owner.getAdKey());
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append("  recivie fullscreen ad  ").toString());
        EventTracker.sendEvent("A_MintegralAd_FullScreenAd_OnAdReceived", (new StringBuilder()).append("_requestTime_").append(owner.fullscreenSingleLoadTime).toString());
    }

    @Override
    public void onLoadSuccess(String placementId, String unitId)
    {
        // Logs the calling thread but does not notify the owner; readiness is reported only from
        // onVideoLoadSuccess.
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" fullscreen onLoadSuccess:").append(Thread.currentThread()).toString());
        EventTracker.sendEvent("A_MintegralAd_FullscreenAd_readyDowanLoad", "");
    }

    @Override
    public void onVideoLoadFail(String errorMsg)
    {
        // The failure is reported with code 0 whatever the message, and errorMsg goes only into
        // the event and log. For example, "timeout" with a load time of 800 gives the event value
        // "timeout_requestTime_800".
        owner.onFullscreenLoadFail(owner.getAdKey(), 0);
        EventTracker.sendEvent("A_MintegralAd_FullScreenAd_onError", (new StringBuilder()).append(errorMsg).append("_requestTime_").append(owner.fullscreenSingleLoadTime).toString());
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" fullscreen onVideoLoadFail errorMsg:").append(errorMsg).toString());
    }

    @Override
    public void onAdClose(boolean isCompleteView)
    {
        // isCompleteView is only logged; the close is reported to the owner whether or not the
        // video was watched to the end.
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" fullscreen onAdClose rewardinfo :isCompleteView\uFF1A").append(isCompleteView).toString());
        EventTracker.sendEvent("A_MintegralAd_FullScreenAd_onClosed", null);
        owner.checkVideoIntervalOptimize();
        owner.onFullscreenClose();
    }

    @Override
    public void onShowFail(String error)
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" fullscreen onShowFail=").append(error).toString());
        EventTracker.sendEvent("A_MintegralAd_FullscreenAd_onAdShowFail", error);
        // A failed show only clears the owner's ready state without calling a close handler, and
        // the error text is sent as the event value.
        owner.resetFullscreenReady();
    }

}
