/*
 * Adapts one ad SDK's reward video, fullscreen interstitial and banner formats to the BaseAd
 * lifecycle. The constructor sets the ad type and name and hands the activity to loadConfig, and
 * initAdSdk initialises the SDK with config.appId before calling onSdkInitStart. Each setup method
 * needs its remote switch on and a non-empty slot id before it builds the SDK object with its
 * listener. The request and show methods then act on those objects. The readiness checks combine
 * the inherited ready flags with the state of those objects.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.deDefIncrement.AdSwitches;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;

public class EUnionAdAdapter extends BaseAd {


    /**
     * Built once by setupVideo. requestVideoAd reloads this same instance, and onActivityDestroy
     * drops the reference.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Replaced on every requestFullscreenAd, so the instance made in setupFullscreen is closed and
     * destroyed before the first load.
     */
    UnifiedInterstitialAD interstitialAd;
    /**
     * Built once by setupBanner and reused by every requestBannerAd.
     */
    private UnifiedBannerView bannerView;
    private final String platformName = "EUnion";
    static final String TAG = "krqkir.rwwkqhrl.qqrmkqizq.wzwxqwzimzlh.uuzyJMqMIwrLq";

    /**
     * Field initialisers run before the constructor body, so each listener already holds this
     * adapter when any setup method passes it to the SDK.
     */
    private RewardVideoADListener rewardVideoListener = new EUnionRewardVideoListener(this);
    private UnifiedInterstitialADListener interstitialListener = new EUnionInterstitialListener(this);
    private UnifiedBannerADListener bannerListener = new EUnionBannerListener(this);
    UnifiedInterstitialMediaListener interstitialMediaListener = new GdtInterstitialMediaListener(this);



    /**
     * adType, adName and a new AdConfig are all set before loadConfig runs with the activity.
     */
    public EUnionAdAdapter(Activity activity, int adType) {
        super();
        this.adType = adType;
        this.adName = platformName;
        config = new AdConfig();
        loadConfig(activity);
    }



    @Override
    protected void initAdSdk() {
        Logger.debug(TAG, getAdKey() + config.toString());
        // The SDK is initialised only when both the activity and appId are present. If either is
        // null, only a log line is written and onSdkInitStart is never called.
        if (activity != null && config.appId != null) {
            GDTADManager.getInstance().initWith(activity.getApplicationContext(), config.appId);
            EventTracker.sendEvent("A_EUnionAd_SdkInit_Complete", null);
            onSdkInitStart();
        } else {
            Logger.debug(TAG, getAdKey() + "init sdk failed:" + activity + ", appid:" + config.appId);
        }
    }


    @Override
    protected boolean setupFullscreen(Activity activity) {
        // The method returns true only when the switch is on and fullscreenId is non-empty.
        // TextUtils.isEmpty counts both null and "" as empty. The ad is built on the activity
        // field, not on the parameter.
        if (AdSwitches.isSwitchEnabled("enable_eunionad_fullscreen_ad", "enable_eunionad_fullscreen_ad")) {
            Logger.debug(TAG, getAdKey() + " initFullscreen-准备-codeid==" + config.fullscreenId + "  app_id==" + config.appId);
            if (!TextUtils.isEmpty(config.fullscreenId)) {
                Logger.debug(TAG, getAdKey() + " initFullscreen-准备-codeid2==" + "");
                interstitialAd = new UnifiedInterstitialAD(this.activity, config.fullscreenId, interstitialListener);
                return true;
            } else {
                Logger.debug(TAG, getAdKey() + " initVideo初始化失败-key==为空");
            }
        }
        return false;
    }

    @Override
    protected boolean setupBanner(Activity activity) {
        // Same gate as the fullscreen setup: the switch must be on and bannerId must be non-empty,
        // or the method returns false with no view created.
        if (AdSwitches.isSwitchEnabled("enable_eunionad_banner_ad", "enable_eunionad_banner_ad")) {
            if (!TextUtils.isEmpty(config.bannerId)) {
                Logger.debug(TAG, getAdKey() + " initBanner-准备-codeid==" + config.bannerId + "  app_id==" + config.appId);
                bannerView = new UnifiedBannerView(this.activity, config.bannerId, bannerListener);
                // Hidden until showBanner makes it visible.
                bannerView.setVisibility(View.GONE);
                return true;
            } else {
                Logger.debug(TAG, getAdKey() + " initBanner: key为空");
            }
        }
        return false;
    }

    @Override
    protected boolean setupVideo(Activity activity) {
        // Gated by the video switch and a non-empty videoId. On false, rewardVideoAd stays null
        // and requestVideoAd only logs.
        if (AdSwitches.isSwitchEnabled("enable_eunionad_video_ad", "enable_eunionad_video_ad")) {
            Logger.debug(TAG, getAdKey() + " initVideo-准备-codeid==" + config.videoId + "  app_id==" + config.appId);
            if (!TextUtils.isEmpty(config.videoId)) {
                Logger.debug(TAG, getAdKey() + " initVideo-准备-codeid2==" + config.videoId);
                rewardVideoAd = new RewardVideoAD(this.activity, config.videoId, rewardVideoListener);
                return true;
            } else {
                Logger.debug(TAG, getAdKey() + " initVideo初始化失败-key==为空");
            }

        }
        return false;
    }


    @Override
    public void onCloseVideo(boolean isFullscreen) {
        Logger.debug(TAG, "onCloseVideo, isFullscrenn:" + isFullscreen);
        if (isFullscreen){
            onFullscreenClosed();
        }else {
            onRewardVideoClosed();
        }

    }

    final void onFullscreenClosed() {
        Logger.debug(TAG, getAdKey() + " UnifiedInterstitialADListener  onAdClose ");
        EventTracker.sendEvent("A_EUnionAd_FullScreenAd_onClosed", null);

        onFullscreenClose();
    }

    final void onRewardVideoClosed() {
        EventTracker.sendEvent("A_EUnionAd_VideoAd_onAdClosed", null);
        onVideoHidden();
    }


    @Override
    public boolean isFullscreenReady() {
        Logger.debug(TAG, getAdKey() + " isFullscreenCanShow 1  mUnifiedInterstitialADs==" + interstitialAd + ",isFullscreenLoadReady" + fullscreenReady);
        return interstitialAd != null && fullscreenReady;
    }

    @Override
    public boolean isBannerReady() {
        Logger.debug(TAG, getAdKey() + " isBannerShow mEUnionAd_BannerView==" + bannerView + "  isBannerLoadReady==" + bannerReady);
        // Only the flag is checked here, while getBannerView returns null when setupBanner never
        // built the view.
        return bannerReady;
    }


    /**
     * Reward video readiness needs the ready flag plus an ad object that has not been shown yet
     * and has not expired; an expired one is loaded again.
     */
    @Override
    public boolean isVideoReady() {
        Logger.debug(TAG, getAdKey() + " isVideoCanShow 1  mUnifiedInterstitialADs==" + rewardVideoAd + ",isVideoLoadReady==" + videoReady);
        // Example: if videoReady is true but the ad has already been shown, the flag is cleared
        // and loadVideo starts a new load, so this call returns false.
        if (videoReady && !isRewardVideoValid()) {
            videoReady = false;
            loadVideo();
        }
        return videoReady && isRewardVideoValid();
    }


    /**
     * Valid while the ad is unshown and the clock is before its expiry timestamp.
     */
    private boolean isRewardVideoValid() {
        // The expiry is compared with SystemClock.elapsedRealtime(). With an expiry of 100000 and
        // a clock of 99999 the ad is valid, and at 100000 it is not.
        if (rewardVideoAd != null && !rewardVideoAd.hasShown() && SystemClock.elapsedRealtime() < rewardVideoAd.getExpireTimestamp()) {
            Logger.debug(TAG, getAdKey() + " 广告过期时间  rewardVideoAD.getExpireTimestamp() ==" + rewardVideoAd.getExpireTimestamp());
            Logger.debug(TAG, getAdKey() + " 当前时间 SystemClock.elapsedRealtime() ==" + SystemClock.elapsedRealtime());
            return true;

        } else {
            Logger.debug(TAG, getAdKey() + " isRewardVideoCanShow !rewardVideoAD.hasShown()==" + rewardVideoAd);
            return false;
        }
    }


    @Override
    protected void showFullscreenAd() {
        Logger.debug(TAG, getAdKey() + " showFullscreen  mTTFullScreenVideoAd==" + interstitialAd);
        // The adapter's own activity field must be non-null, but the ad is shown on
        // screenParameterGroup.getCurrentActivity().
        if (interstitialAd != null && fullscreenReady) {
            if (activity != null) {

                Logger.debug(TAG, getAdKey() + " showFullscreen  mUnifiedInterstitialADs==" + interstitialAd);

                interstitialAd.showFullScreenAD(screenParameterGroup.getCurrentActivity());
            }
        }
    }

    @Override
    protected void showVideoAd() {
        Logger.debug(TAG, getAdKey() + " showVideo  mEUnionAd_TTRewardVideoAds1==" + rewardVideoAd);
        // When the ad is missing, already shown or expired, nothing is shown and this method gives
        // no callback.
        if (isRewardVideoValid()) {
            Logger.debug(TAG, getAdKey() + " showVideo  mEUnionAd_TTRewardVideoAds1==" + rewardVideoAd);
            rewardVideoAd.showAD();
        }
    }

    @Override
    protected void requestFullscreenAd() {


        // Any previous interstitial is closed and destroyed first, and then a fresh instance is
        // built on the current activity and loaded.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (activity != null) {
            interstitialAd = new UnifiedInterstitialAD(activity, config.fullscreenId, interstitialListener);
            interstitialAd.loadFullScreenAD();
        } else {
            // No load starts without an activity, so no load callback can follow. The loading flag
            // is therefore cleared here.
            fullscreenLoading = false;
            Logger.info(TAG, "myActivity is null");
        }


    }


    @Override
    protected void requestBannerAd() {
        Logger.debug(TAG, getAdKey() + " loadBanner:mEUnionAd_BannerViews= " + bannerView);
        // bannerView exists only after setupBanner succeeded.
        if (bannerView != null) {
            bannerView.loadAD();
        } else {
            Logger.debug(TAG, getAdKey() + " loadBanner failed:mEUnionAd_BannerView:" + bannerView);
        }
    }


    @Override
    public View getBannerView() {

        // Returns null when setupBanner never created the view, for example when the switch was
        // off or bannerId was empty.
        if (bannerView != null) {

            return bannerView;
        }
        return null;
    }

    @Override
    public void onActivityStart() {
        Logger.debug(TAG, getAdKey() + " onStart: ");
    }

    @Override
    public void onActivityCreate() {
        Logger.debug(TAG, getAdKey() + " onCreate: ");
    }

    @Override
    public void onActivityPause() {
        Logger.debug(TAG, getAdKey() + " onPause: ");
    }

    @Override
    public void onActivityStop() {
        Logger.debug(TAG, getAdKey() + " onStop: ");

    }

    @Override
    public void onActivityResume() {
        Logger.debug(TAG, getAdKey() + " onResume: ");

    }

    @Override
    protected void showStartScreenAd() {

    }

    @Override
    protected void requestStartScreenAd() {

    }

    @Override
    protected void requestVideoAd() {

        // loadAD is called again on the instance from setupVideo, so no new object is made per
        // request.
        if (rewardVideoAd != null) {
            rewardVideoAd.loadAD();
        } else {
            Logger.debug(TAG, getAdKey() + " loadVideo failed mRewardVideoAD:" + rewardVideoAd);
        }
    }

    @Override
    public void onActivityDestroy() {
        Logger.debug(TAG, getAdKey() + " onDestroy  ");
        // The reward video is only dereferenced. The banner is destroyed, and the interstitial is
        // closed and then destroyed.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (bannerView != null) {

            bannerView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
        }


    }


    @Override
    protected boolean setupStartScreen(Activity activity) {
        return false;
    }


}
