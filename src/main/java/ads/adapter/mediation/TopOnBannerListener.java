/*
 * Passes TopOn banner callbacks to the owning TopOnInterstitialAdapter and reports each one to
 * EventTracker. A load success or failure is passed on to the adapter under its getAdKey() before
 * it is tracked. Show and close only clear the adapter's bannerReady flag. Clicks and auto-refresh
 * results are only logged and tracked.
 */
package ads.adapter.mediation;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

class TopOnBannerListener implements ATBannerListener{

    /**
     * Each callback reads this adapter's logTag and bannerSingleLoadTime, and writes its
     * bannerReady flag.
     */
    final TopOnInterstitialAdapter adapter;

    TopOnBannerListener(TopOnInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBannerLoaded() {
        Logger.debug(adapter.logTag, "mATBannerListener onBannerLoaded ");
        // The adapter learns of the load before it is tracked. The event carries the adapter's
        // bannerSingleLoadTime.
        adapter.onBannerLoadSuccess(adapter.getAdKey());
        //上報
        EventTracker.sendEvent("A_ToponAd_BannerAd_OnAdReceived", "_requestTime_" + adapter.bannerSingleLoadTime);
    }

    @Override
    public void onBannerFailed(AdError adError) {
        Logger.debug(adapter.logTag, "onBannerFailed adError " + adError.getDesc() +
                "Platform:" + adError.getPlatformCode() + "," + adError.getPlatformMSG());
        // The SDK's string error code is parsed to an int. A non-numeric code throws
        // NumberFormatException before the adapter or the tracker hears of the failure.
        adapter.onBannerLoadFail(adapter.getAdKey(), Integer.parseInt(adError.getCode()));
        //上報adError.getCode()
        EventTracker.sendEvent("A_TopOnAd_BannerAd_onBannerFailed", adError.getCode() + "_requestTime_" + adapter.bannerSingleLoadTime);
    }

    @Override
    public void onBannerClicked(ATAdInfo aTAdInfo) {
        Logger.debug(adapter.logTag, "ATBannerListener  onBannerClicked  ");
        //上報
        EventTracker.sendEvent("A_TopOnAd_BannerAd_onBannerClicked", null);
    }

    @Override
    public void onBannerShow(ATAdInfo aTAdInfo) {
        // A banner that has been shown no longer counts as ready. onBannerClose clears the same
        // flag.
        adapter.bannerReady = false;
        Logger.debug(adapter.logTag, "ATBannerListener onBannerShow ");
        //上報
        EventTracker.sendEvent("A_TopOnAd_BannerAd_onBannerShow", null);
    }

    @Override
    public void onBannerClose(ATAdInfo aTAdInfo) {
        Logger.debug(adapter.logTag, "ATBannerListener onBannerShow ");
        //上報
        EventTracker.sendEvent("A_TopOnAd_BannerAd_onBannerClose", null);
        adapter.bannerReady = false;
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo aTAdInfo) {
        // An auto-refresh, whether it succeeds or fails, leaves bannerReady unchanged and does not
        // call the adapter.
        Logger.debug(adapter.logTag, "ATBannerListener onBannerAutoRefreshed " + aTAdInfo.printInfo());
        //上報
        EventTracker.sendEvent("A_TopOnAd_BannerAd_onBannerAutoRefreshed", null);
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        Logger.debug(adapter.logTag, "ATBannerListener onBannerAutoRefreshFail " + adError.getDesc() +
                "Platform:" + adError.getPlatformCode() + "," + adError.getPlatformMSG());
        //上報
        EventTracker.sendEvent("A_TopOnAd_BannerAd_onBannerAutoRefreshFail", null);
    }

}
