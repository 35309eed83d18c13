package ads.adapter.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindConsentStatus;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import lorvoTo.objectSoftware.deDefIncrement.AdSwitches;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;

import ads.adapter.mediation.listener.AdListenerHub;
import ads.adapter.mediation.listener.SigmobAdListener;

/**
 * Sigmob adapter for the reward-video and splash slots. Banners are not served: setupBanner
 * returns false and getBannerView returns null.
 */
public class SigmobAdapter extends BaseAd {
    private final String platformName = "Sigmob";

    private WindRewardedVideoAd rewardedVideoAd;

    private WindRewardAdRequest fullscreenAdRequest;
    private WindRewardAdRequest videoAdRequest;
    private SigmobAdListener rewardVideoListener;


    String logTag = SigmobAdapter.class.getName();
    boolean splashPresented = false;

    private WindSplashAdRequest splashAdRequest;
    private boolean splashStarted = false;
    private WindSplashADListener splashListener;



    public SigmobAdapter(Activity mActivity, int type) {
        // Both listeners are built once per adapter and reused by every request, so each wraps
        // this adapter for its whole lifetime.
        this.rewardVideoListener = new SigmobRewardVideoListener(this);
        this.splashListener = new SigmobSplashListener(this);
        adType = type;
        adName = platformName;
        config = new AdConfig();
        loadConfig(mActivity);
    }

    @Override
    protected void initAdSdk() {
        // The SDK starts only when appId and appKey are both set and the remote switch is on.
        // onSdkInitStart runs only after startWithOptions has been called.
        if(TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.appKey)) {
            return;
        }
        if(!(AdSwitches.isSwitchEnabled("enalble_Sigmob_ad","enalble_Sigmob_ad"))){
            return;
        }
        WindAds ads = WindAds.sharedAds();
        ads.setDebugEnable(true);
        ads.setUserGDPRConsentStatus(WindConsentStatus.ACCEPT);
        ads.startWithOptions(activity, new WindAdOptions(config.appId, config.appKey));
        onSdkInitStart();
    }

    @Override
    protected boolean setupBanner(Activity mActivity) {
        return false;
    }

    @Override
    protected boolean setupFullscreen(Activity mActivity) {
        if (TextUtils.isEmpty(config.fullscreenId)) {
            return false;
        }
        // The request is rebuilt on every call, but the shared video instance and its hub listener
        // are set up only while rewardedVideoAd is null. This keeps the Sigmob listener added to
        // the hub once, whichever of this method or setupVideo runs first.
        fullscreenAdRequest = new WindRewardAdRequest(config.fullscreenId, "", null);
        if (rewardedVideoAd == null) {
            rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            rewardedVideoAd.setWindRewardedVideoAdListener(AdListenerHub.getInstance());
            AdListenerHub.getInstance().addSigmobListener(rewardVideoListener);
        }
        return true;
    }

    @Override
    protected boolean setupVideo(Activity mActivity) {


        if (TextUtils.isEmpty(config.videoId)) {
            return false;
        }
        // Same single setup as setupFullscreen, but keyed by videoId instead of fullscreenId.
        videoAdRequest = new WindRewardAdRequest(config.videoId, "", null);

        if (rewardedVideoAd == null) {
            rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            rewardedVideoAd.setWindRewardedVideoAdListener(AdListenerHub.getInstance());
            AdListenerHub.getInstance().addSigmobListener(rewardVideoListener);
        }
        return true;
    }

    @Override
    protected boolean setupStartScreen(Activity mActivity) {
        // Starts the SDK itself, separately from initAdSdk. It returns false even after the splash
        // request has been sent. splashId is not checked for being empty.
        if (TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.appKey)) {
            return false;
        }
        if (TextUtils.isEmpty(config.appKey)) {
            return false;
        }
        WindAds ads = WindAds.sharedAds();
        ads.setDebugEnable(true);
        ads.setUserGDPRConsentStatus(WindConsentStatus.ACCEPT);
        ads.startWithOptions(mActivity, new WindAdOptions(config.appId, config.appKey));
        splashStarted = true;
        Logger.debug(logTag, "initStartScreen BaseProtocol.sSigmobSplashKey =  " + config.appKey);

        splashAdRequest = new WindSplashAdRequest(config.startScreenId, "", null);
        splashAdRequest.setDisableAutoHideAd(true);
        splashAdRequest.setFetchDelay(1);
        // The splash object is not kept; its results arrive only through splashListener.
        new WindSplashAD(mActivity, null, splashAdRequest, splashListener);

        startScreenInited = true;
        return false;
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public boolean isStartScreenInited() {
        // True only once setupStartScreen has got past its key checks.
        return startScreenInited;
    }

    @Override
    public boolean isFullscreenReady() {
        try {
            if (sdkInited && rewardedVideoAd != null && rewardedVideoAd.isReady(config.fullscreenId)) {
                Logger.info(logTag, getAdKey() + " 插屏可以播放");
                return true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isStartScreenReady() {
        return splashPresented;
    }

    @Override
    public boolean isVideoReady() {
        try {
            if (sdkInited && rewardedVideoAd != null && rewardedVideoAd.isReady(config.videoId)) {
                Logger.info(logTag, getAdKey() + " 插屏可以播放");
                return true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void requestFullscreenAd() {
        Logger.debug(logTag, getAdKey() + " loadFullscreen start");
        // Needs setupFullscreen to have run first; otherwise it only logs.
        if (rewardedVideoAd != null && fullscreenAdRequest != null) {
            rewardedVideoAd.loadAd(fullscreenAdRequest);
        } else {
            Logger.debug(logTag, getAdKey() + " windRewardedVideoAd is null");
        }
    }

    @Override
    protected void requestVideoAd() {

        Logger.debug(logTag, getAdKey() + " loadVideo start 0000");
        // Needs setupVideo to have run first; otherwise it only logs.
        if (rewardedVideoAd != null && videoAdRequest != null) {
            Logger.debug(logTag, getAdKey() + " loadVideo start 1111");
            rewardedVideoAd.loadAd(videoAdRequest);
        } else {
            Logger.debug(logTag, getAdKey() + " video windRewardedVideoAd is null");
        }
    }


    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public View getBannerView() {
        return null;
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStart() {

    }

    @Override
    protected void showStartScreenAd() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    protected void showFullscreenAd() {
        if (activity == null) {
            Logger.debug(logTag, getAdKey() + " myActivity is null ");
            return;
        }
        try {
            // Shows the fullscreenId ad only when it is ready, and otherwise does nothing. It shows on
            // the game's activity, not on the splash screen that the activity field may hold.
            if (rewardedVideoAd != null && fullscreenAdRequest != null && rewardedVideoAd.isReady(config.fullscreenId)) {
                rewardedVideoAd.show(screenParameterGroup.getCurrentActivity(), fullscreenAdRequest);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showVideoAd() {
        if (activity == null) {
            Logger.debug(logTag, getAdKey() + " myActivity is null ");
            return;
        }
        try {
            // Shows the videoId ad under the same rules as showFullscreenAd.
            if (rewardedVideoAd != null && videoAdRequest != null && rewardedVideoAd.isReady(config.videoId)) {
                rewardedVideoAd.show(screenParameterGroup.getCurrentActivity(), videoAdRequest);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void requestStartScreenAd() {

    }

    @Override
    public void onActivityCreate() {

    }

    @Override
    protected void requestBannerAd() {

    }
}
