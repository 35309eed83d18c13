package ads.adapter.mediation;

import com.mintegral.msdk.out.BannerAdListener;

import app.analytics.event.EventReporter;
import app.core.config.AdSwitch;
import app.core.config.BannerState;
import app.core.util.log.Logger;

/**
 * Handles Mintegral banner events. It retries failed loads up to a limit and can show the first
 * loaded banner.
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
        // The owner is told about every failure, including those past the retry limit.
        owner.onBannerLoadFail(owner.getAdKey(), 0);
        EventReporter.report("A_MintegralAd_BannerAd_onLoadFailed", (new StringBuilder()).append(adError).append("_requestTime_").append(owner.bannerRequestTime).toString());
        Logger.logDebug(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" onBannerFailed  adError== ").append(adError).toString());
        // The counter rises after each retry and is not reset here. With maxLoadRetry 2, failures
        // at counts 0, 1 and 2 retry, giving three reloads, and later failures stop.
        if(owner.bannerLoadFailCount > owner.maxLoadRetry)
        {
            Logger.logDebug("\u6D4B\u8BD5", (new StringBuilder()).append(owner.getAdKey()).append("banenr \u8D85\u8FC7\u6700\u5927\u5931\u8D25\u6B21\u6570\u4E86").toString());
        } else
        {
            owner.bannerReady  = false;
            owner.loadBanner();
            owner.bannerLoadFailCount ++;
        }
    }

    @Override
    public void onLoadSuccessed()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" on load successed").toString());
        owner.onBannerLoadSuccess(owner.getAdKey());
        EventReporter.report("A_MintegralAd_BannerAd_onLoadSuccessed", (new StringBuilder()).append("_requestTime_").append(owner.bannerRequestTime).toString());
        // The banner is marked ready after the owner has handled load success.
        owner.bannerReady  = true;
        // show the banner once, as soon as the first one has loaded
        if(!BannerState.showWhenLoaded || BannerState.shownOnce || !AdSwitch.isAdAllowed())
        {
        } else
        {
            Logger.logDebug(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" onBannerLoaded ").toString());
            // shownOnce is set before showBanner, so a later load success does not show it again.
            // The show also requires showWhenLoaded and ads being allowed.
            BannerState.shownOnce = true;
            owner.showBanner();
        }
    }

    @Override
    public void onClick()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" onAdClick").toString());
        EventReporter.report("A_MintegralAd_BannerAd_onClick", null);
    }

    @Override
    public void onLeaveApp()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" leave app").toString());
        EventReporter.report("A_MintegralAd_BannerAd_onLeaveApp", null);
    }

    @Override
    public void onLogImpression()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" onLogImpression").toString());
        EventReporter.report("A_MintegralAd_BannerAd_onLogImpression", null);
    }

    @Override
    public void showFullScreen()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" showFullScreen").toString());
        EventReporter.report("A_MintegralAd_BannerAd_showFullScreen", null);
    }

    @Override
    public void closeFullScreen()
    {
        Logger.log(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" closeFullScreen").toString());
        EventReporter.report("A_MintegralAd_BannerAd_closeFullScreen", null);
    }

    @Override
    public void onCloseBanner()
    {
        Logger.logDebug(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append("onCloseBanner").toString());
        EventReporter.report("A_MintegralAd_BannerAd_onCloseBanner", null);
    }


}
