/*
 * Relays TopOn splash ad callbacks to a TopOnInterstitialAdapter. Each callback logs and records
 * an analytics event named after itself, and the load, failure, show and dismiss callbacks also
 * drive the adapter's start-screen hooks.
 */
package ads.adapter.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.deDefIncrement.AdSwitches;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;

class TopOnSplashListener implements ATSplashAdListener {
    final TopOnInterstitialAdapter adapter;

    TopOnSplashListener(TopOnInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {
        // The global splash mark and the ready flag are both set before onStartScreenLoadSuccess,
        // so that hook already sees the splash as ready.
        AdSwitches.markSplashLoaded();
        adapter.startScreenReady = true;
        Logger.debug(adapter.logTag, "A_TopOnAd_SplashAd_onAdLoaded");
        EventTracker.sendEvent("A_TopOnAd_SplashAd_onAdLoaded", null);
        adapter.onStartScreenLoadSuccess(adapter.getAdKey());
    }

    @Override
    public void onNoAdError(AdError adError) {
        // A failure only reports to the adapter; startScreenReady is not changed here.
        Logger.debug(adapter.logTag, "A_TopOnAd_SplashAd_onNoAdError:" + adError.printStackTrace());
        EventTracker.sendEvent("A_TopOnAd_SplashAd_onNoAdError", null);
        adapter.onStartScreenLoadFail(adapter.getAdKey());
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Logger.debug(adapter.logTag, "A_TopOnAd_SplashAd_onAdShow");
        EventTracker.sendEvent("A_TopOnAd_SplashAd_onAdShow", null);
        adapter.onStartScreenShow();
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Logger.debug(adapter.logTag, "A_TopOnAd_SplashAd_onAdClick");
        EventTracker.sendEvent("A_TopOnAd_SplashAd_onAdClick", null);
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        Logger.debug(adapter.logTag, "A_TopOnAd_SplashAd_onAdDismiss");
        EventTracker.sendEvent("A_TopOnAd_SplashAd_onAdDismiss", null);
        // After the dismissal is reported, the onHideStartSreenCan message is sent with the
        // adapter key, as the Pangolin splash hide path also does.
        adapter.onStartScreenDismiss();
        screenParameterGroup.showMessage("onHideStartSreenCan", adapter.getAdKey());
    }

    @Override
    public void onAdTick(long l) {
        Logger.debug(adapter.logTag, "A_TopOnAd_SplashAd_onAdTick");
        EventTracker.sendEvent("A_TopOnAd_SplashAd_onAdTick", null);
    }
}
