/*
 * Wraps the Mintegral SDK as a BaseAd that serves reward video, interstitial video (used as
 * fullscreen) and banner ads, but no splash. The constructor builds one listener per format and
 * loads config. Each setup method creates its SDK object only when both ids for that format are
 * non-empty, and the request and show methods act only on objects that exist. initAdSdk starts the
 * SDK at most once, gated by a remote switch. Readiness comes from the BaseAd flags, and video
 * readiness is also checked against the handler.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import lorvoTo.objectSoftware.deDefIncrement.AdSwitches;
import lorvoTo.objectSoftware.support.log.Logger;

public class MintegralAdapter extends BaseAd {
    private MTGRewardVideoHandler rewardVideoHandler;
    private MTGInterstitialVideoHandler interstitialVideoHandler;
    private MTGBannerView bannerView;
    private InterstitialVideoListener interstitialListener;
    private RewardVideoListener rewardListener;
    private BannerAdListener bannerListener;
    private final String platformName = "Mintegral";
    /**
     * This field hides BaseAd's logTag. Code in this class logs under the class name, while code
     * reading the tag through a BaseAd reference, such as ShowVideoTask, gets BaseAd's field
     * instead.
     */
    String logTag = MintegralAdapter.class.getName();
    /**
     * Listeners and config are assigned before loadConfig, so they are non-null from that call
     * onward.
     */
    public MintegralAdapter(Activity activity,int type) {
        interstitialListener = new MintegralFullScreenListener(this);
        rewardListener = new MintegralRewardListener(this);
        bannerListener = new MintegralBannerListener(this);
        adType = type;
        adName = "Mintegral";
        config = new AdConfig();
        loadConfig(activity);
    }

    @Override
    protected boolean setupBanner(Activity activity) {
        // Returns true only when both bannerId and bannerPlacementId are non-empty. Otherwise
        // bannerView is left unchanged, which means null if it was never built.
        if (!TextUtils.isEmpty(config.bannerId)){
            if (!TextUtils.isEmpty(config.bannerPlacementId)){
                // Built with the activity field, not the activity parameter.
                bannerView = new MTGBannerView(this.activity);
                bannerView.init( new BannerSize(3,1294,720), config.bannerPlacementId,config.bannerId);
                bannerView.setBannerAdListener(bannerListener);
                // Hidden until showBanner makes it visible.
                bannerView.setVisibility(View.GONE);
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    @Override
    protected boolean setupStartScreen(Activity activity) {
        // No splash object is ever built, so splash setup always reports failure.
        return false;
    }

    /**
     * Mintegral serves no splash, so none is ever ready.
     */
    @Override
    public boolean isStartScreenReady() {
        return false;
    }


    @Override
    protected boolean setupVideo(Activity activity) {
        if (!TextUtils.isEmpty(config.videoPlacementId)){
            if (!TextUtils.isEmpty(config.videoId)){
                // The handler takes videoId before videoPlacementId, which is the reverse of the
                // banner init argument order.
                rewardVideoHandler = new MTGRewardVideoHandler(this.activity,config.videoId,config.videoPlacementId);
                rewardVideoHandler.setRewardVideoListener(rewardListener);
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }



    @Override
    protected boolean setupFullscreen(Activity activity) {
        if (!TextUtils.isEmpty(config.fullscreenPlacementId)){
            if (!TextUtils.isEmpty(config.fullscreenId)){
                // As with video, fullscreenId comes before fullscreenPlacementId here.
                interstitialVideoHandler = new MTGInterstitialVideoHandler(this.activity,config.fullscreenId,config.fullscreenPlacementId);
                interstitialVideoHandler.setInterstitialVideoListener(interstitialListener);
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    @Override
    protected void initAdSdk() {
        // If either appId or appKey is empty, nothing happens: no init runs and nothing is logged.
        if (!TextUtils.isEmpty(config.appId) && !TextUtils.isEmpty(config.appKey)){
            // the remote switch decides whether the Mintegral SDK may be started
            boolean enableMintegral = AdSwitches.isSwitchEnabled("enalble_mintegral_ad", "enalble_mintegral_ad");
            Logger.debug(logTag, getAdKey() + " enableMintegral : " + enableMintegral);
            // The check comes after the switch lookup, so repeat calls still log the switch value
            // but never start the SDK again.
            if (sdkInited){
                return;
            }
            if (enableMintegral){
                MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
                sdk.init(sdk.getMTGConfigurationMap(config.appId, config.appKey), activity);
                // Called straight after sdk.init returns, without waiting for any SDK result.
                onSdkInitStart();
            }else{
                //没启用
            }
        }else{
            //没配置
        }
    }

    @Override
    protected void requestFullscreenAd() {
        Logger.debug(logTag, getAdKey() + " loadFullscreen start");
        if (interstitialVideoHandler != null){
            interstitialVideoHandler.load();
        }else{
            // Clears the loading flag so it does not stay set when no load was actually started.
            fullscreenLoading = false;
            Logger.debug(logTag, getAdKey() + " mMtgInterstitalVideoHandler is null");
        }
    }

    /**
     * Starts the reward video load.
     */
    @Override
    protected void requestVideoAd() {
        Logger.debug(logTag, getAdKey() + " loadVideo start");
        if (rewardVideoHandler != null){
            rewardVideoHandler.load();
        }else{
            // With no handler, videoLoading is cleared so the loading state does not stay set.
            videoLoading = false;
            Logger.debug(logTag, getAdKey() + " mMTGRewardVideoHandler is null");
        }
    }

    /**
     * Empty, because this adapter has no splash.
     */
    @Override
    protected void showStartScreenAd() {

    }

    /**
     * Requests a fresh banner when bannerView exists.
     */
    @Override
    protected void requestBannerAd() {
        Logger.debug(logTag, getAdKey() + " loadBanner " + bannerView);
        if (bannerView != null){
            // With a null bannerView only a log line is written. Unlike the other requests, no
            // loading flag is touched and bannerReady keeps its value.
            bannerView.load();
        }else{
            Logger.debug(logTag, getAdKey() + " loadBanner failed:" +
                    "isHasInit:" + sdkInited + ",mMtgBannerView:" + bannerView +
                    ",isBannerLoadReady:" + bannerReady);
        }
    }

    /**
     * The lifecycle hooks in this class are empty, so the Mintegral objects receive no activity
     * lifecycle calls from here.
     */
    @Override
    public void onActivityCreate() {

    }

    @Override
    public void requestStartScreenAd() {

    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    protected void showFullscreenAd() {
        Logger.debug(logTag, getAdKey() + " showMintegralFullscreen ");
        // Showing needs fullscreenReady and a handler. The handler's own isReady is only logged,
        // not checked, unlike the video path.
        if (fullscreenReady && interstitialVideoHandler != null){
            Logger.debug(logTag, getAdKey() + " showMintegralFullscreen" + " ,isReady():" + interstitialVideoHandler.isReady());
            interstitialVideoHandler.show();
        }
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    protected void showVideoAd() {
        Logger.debug(logTag, getAdKey() + " showMintegralVideo ");
        // Here the handler's isReady gates the show, but the videoReady flag is not consulted.
        if (rewardVideoHandler != null){
            if (rewardVideoHandler.isReady()){
                rewardVideoHandler.show("1");
            }
        }
    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityPause() {

    }

    /**
     * Returns the banner ready flag.
     */
    @Override
    public boolean isBannerReady() {
        Logger.debug(logTag, getAdKey() + " isBannerShow " + "mMtgBannerView==" + bannerView + "  isBannerLoadReady==" + bannerReady);
        // Returns the flag even when bannerView is null.
        return bannerReady;
    }

    @Override
    public boolean isFullscreenReady() {
        // Relies on the flag alone; no handler check is made.
        Logger.debug(logTag, "isFullscreenLoadReady:" + fullscreenReady);
        return fullscreenReady;
    }

    @Override
    public boolean isVideoReady() {
        // Returns true only when a handler exists, sdkInited and videoReady are both set, and the
        // handler reports ready. For example, videoReady true with the handler not ready gives
        // false.
        if (rewardVideoHandler != null){
            Logger.debug(logTag, "isVideoLoadReady:" + videoReady + ",isReady():" + rewardVideoHandler.isReady());
            if (sdkInited && videoReady){
                if (rewardVideoHandler.isReady()){
                    return true;
                }else{
                    return false;
                }
            }else {
                return false;
            }
        }else{
            return false;
        }
    }

    @Override
    public View getBannerView() {
        // Null until setupBanner has built the view.
        return bannerView;
    }

    public boolean isInitialized() {
        return sdkInited;
    }
}
