/*
 * Passes TopOn interstitial callbacks to a TopOnInterstitialAdapter, logging each one with the
 * adapter's ad key and sending an analytics event. Load success and failure report to the adapter
 * with the ad key. Show, click, video end and close drive the adapter's fullscreen lifecycle, and
 * a video error resets its ready state. Video start only logs and tracks.
 */
package ads.adapter.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

class TopOnInterstitialListener implements ATInterstitialListener {

    final TopOnInterstitialAdapter adapter;

    TopOnInterstitialListener(TopOnInterstitialAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onInterstitialAdLoaded() {
        adapter.onFullscreenLoadSuccess(adapter.getAdKey());
        Logger.log(adapter.logTag, adapter.getAdKey() + " fullscreen onVideoLoadSuccess:"+ Thread.currentThread());
        EventTracker.sendEvent("A_TopOnAd_FullScreenAd_OnAdReceived", "_requestTime_"+adapter.fullscreenSingleLoadTime);
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // The SDK supplies the error code as a string. Integer.parseInt throws
        // NumberFormatException if the string is not a decimal integer, and in that case neither
        // the event nor the log below runs.
        adapter.onFullscreenLoadFail(adapter.getAdKey(),Integer.parseInt(adError.getCode()));
        // For example, a description of "no fill" with a load time of 800 gives the payload "no
        // fill_requestTime_800".
        EventTracker.sendEvent("A_TopOnAd_FullScreenAd_onError" ,adError.getDesc()+"_requestTime_"+adapter.fullscreenSingleLoadTime);
        Logger.log(adapter.logTag, adapter.getAdKey() + " fullscreen onVideoLoadFail errorMsg:" + adError.getDesc() + "Platform error:"+adError.getPlatformCode()+","+adError.getPlatformMSG());
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        Logger.log(adapter.logTag, adapter.getAdKey() + " fullscreen onVideoAdClicked");
        EventTracker.sendEvent("A_TopOnAd_FullScreenAd_onAdClicked", null);
        adapter.onFullscreenClicked();
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // The printInfo() output of the ad info is logged on show and on close.
        Logger.log(adapter.logTag, adapter.getAdKey() + " onFullscreenAdStart:" + atAdInfo.printInfo());
        EventTracker.sendEvent("A_TopOnAd_FullScreenAd_onInterstitialAdShow", null);
        adapter.onFullscreenOpen();
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        Logger.log(adapter.logTag, adapter.getAdKey() + " fullscreen onAdClose rewardinfo :" + "atAdInfo：" + atAdInfo.printInfo());
        EventTracker.sendEvent("A_TopOnAd_FullScreenAd_onClosed", null);
        // checkVideoIntervalOptimize is called before onFullscreenClose on every close.
        adapter.checkVideoIntervalOptimize();
        adapter.onFullscreenClose();
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        Logger.log(adapter.logTag, adapter.getAdKey() + " fullscreen onInterstitialAdVideoStart ");
        EventTracker.sendEvent("A_TopOnAd_FullScreenAd_onInterstitialAdVideoStart", null);
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        Logger.log(adapter.logTag, adapter.getAdKey() + " fullscreen onInterstitialAdVideoEnd ");
        EventTracker.sendEvent("A_TopOnAd_FullScreenAd_onInterstitialAdVideoEnd", null);
        // The end of the video, not the close, is what reports completion to the adapter.
        adapter.onFullscreenCompleted();
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Logger.log(adapter.logTag, adapter.getAdKey() + " fullscreen onInterstitialAdVideoError=" + adError.getDesc()+"Platform error:"+adError.getPlatformCode()+","+adError.getPlatformMSG());
        EventTracker.sendEvent("A_TopOnAd_FullscreenAd_onAdShowFail", adError.getDesc());
        // A playback error resets readiness without calling onFullscreenClose or
        // onFullscreenCompleted.
        adapter.resetFullscreenReady();
    }
}
