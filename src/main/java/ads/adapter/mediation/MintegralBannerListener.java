package ads.adapter.mediation;

import com.mintegral.msdk.out.BannerAdListener;

import lorvoTo.service.analytics.EventTracker;
import core.sdk.common.AdScheduler;
import core.sdk.common.BannerState;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Handles Mintegral banner events. Failed loads go to the owner, which retries them up to a
 * limit, and it can show the first loaded banner.
 */
class MintegralBannerListener
    implements BannerAdListener
{

    final MintegralAdapter owner;

    MintegralBannerListener(MintegralAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onLoadFailed(String adError)
    {
        // The owner is told about every failure; it retries and counts up to its retry limit.
        owner.onBannerLoadFail(owner.getAdKey(), 0);
        EventTracker.sendEvent("A_MintegralAd_BannerAd_onLoadFailed", (new StringBuilder()).append(adError).append("_requestTime_").append(owner.bannerSingleLoadTime).toString());
        Logger.logDebug(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" onBannerFailed  adError== ").append(adError).toString());
    }

    @Override
    public void onLoadSuccessed()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" on load successed").toString());
        owner.onBannerLoadSuccess(owner.getAdKey());
        EventTracker.sendEvent("A_MintegralAd_BannerAd_onLoadSuccessed", (new StringBuilder()).append("_requestTime_").append(owner.bannerSingleLoadTime).toString());
        // The banner is marked ready after the owner has handled load success.
        owner.bannerReady  = true;
        // show the banner once, as soon as the first one has loaded
        if(!BannerState.showOnLoad || BannerState.bannerShown || !AdScheduler.isAllowAd())
        {
        } else
        {
            Logger.logDebug(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" onBannerLoaded ").toString());
            // bannerShown is set before showBanner, so a later load success does not show it again.
            // The show also requires showOnLoad and ads being allowed.
            BannerState.bannerShown = true;
            owner.showBanner();
        }
    }

    @Override
    public void onClick()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" onAdClick").toString());
        EventTracker.sendEvent("A_MintegralAd_BannerAd_onClick", null);
    }

    @Override
    public void onLeaveApp()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" leave app").toString());
        EventTracker.sendEvent("A_MintegralAd_BannerAd_onLeaveApp", null);
    }

    @Override
    public void onLogImpression()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" onLogImpression").toString());
        EventTracker.sendEvent("A_MintegralAd_BannerAd_onLogImpression", null);
    }

    @Override
    public void showFullScreen()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" showFullScreen").toString());
        EventTracker.sendEvent("A_MintegralAd_BannerAd_showFullScreen", null);
    }

    @Override
    public void closeFullScreen()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" closeFullScreen").toString());
        EventTracker.sendEvent("A_MintegralAd_BannerAd_closeFullScreen", null);
    }

    @Override
    public void onCloseBanner()
    {
        Logger.logDebug(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append("onCloseBanner").toString());
        EventTracker.sendEvent("A_MintegralAd_BannerAd_onCloseBanner", null);
    }


}
