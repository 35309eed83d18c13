/*
 * Wires three TopOn objects into BaseAd's fullscreen, banner and splash flow. The constructor
 * loads the config and initAdSdk starts the SDK. Each setup method creates its SDK object only
 * when its AdSwitches switch is on and its id is set, and returns whether it did. Requests and
 * shows then act only on objects that exist, and readiness combines that object with BaseAd's
 * ready flags.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.splashad.api.ATSplashAd;

import lorvoTo.objectSoftware.deDefIncrement.AdSwitches;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;

/**
 * Adapter for the TopOn SDK: its interstitial serves as the fullscreen ad, with a banner and a
 * splash; there is no reward video. TopOnInterstitialListener, TopOnBannerListener and
 * TopOnSplashListener report the SDK's events back into BaseAd.
 */
public class TopOnInterstitialAdapter extends BaseAd {
    /**
     * Becomes adName in the constructor.
     */
    private final String platformName = "TopOn";
    String logTag = TopOnInterstitialAdapter.class.getName();

    /**
     * Each of these stays null unless its setup method succeeded; every request, show and
     * readiness check below tests for null first.
     */
    private ATInterstitial interstitialAd;
    private ATBannerView bannerView;
    private ATSplashAd splashAd;

    public TopOnInterstitialAdapter(Activity activity, int adType) {
        this.adType = adType;
        this.adName = platformName;
        this.config = new AdConfig();
        this.loadConfig(activity);
    }

    @Override
    protected void initAdSdk() {
        // The SDK starts only when app id and app key are both set.
        if (TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.appKey)) {
            return;
        }
        ATSDK.init(activity.getApplicationContext(), config.appId, config.appKey);
        // onSdkInitStart is reached only after ATSDK.init returns, and never when an id is
        // missing.
        onSdkInitStart();
        Logger.info(logTag, getAdKey() + " initSDK  appid==" + config.appId);
    }

    @Override
    protected boolean setupFullscreen(Activity activity) {
        // Both the switch and a non-empty fullscreenId are needed; if either is missing, false is
        // returned and interstitialAd stays null, so every fullscreen call becomes a no-op.
        if (!AdSwitches.isSwitchEnabled("enable_topon_fullscreen_ad", "enable_topon_fullscreen_ad") || TextUtils.isEmpty(config.fullscreenId)) {
            return false;
        }
        interstitialAd = new ATInterstitial(activity, config.fullscreenId);
        // Each setup makes a fresh listener that carries this adapter back into BaseAd's
        // fullscreen callbacks.
        interstitialAd.setAdListener(new TopOnInterstitialListener(this));
        return true;
    }

    /**
     * The banner stays hidden until showBanner makes it visible.
     */
    @Override
    protected boolean setupBanner(Activity activity) {
        // Same rule as the fullscreen: the switch plus a non-empty bannerId, or no banner view is
        // made.
        if (!AdSwitches.isSwitchEnabled("enable_topon_banner_ad", "enable_topon_banner_ad") || TextUtils.isEmpty(config.bannerId)) {
            return false;
        }
        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(config.bannerId);
        bannerView.setBannerAdListener(new TopOnBannerListener(this));
        bannerView.setVisibility(View.GONE);
        return true;
    }

    @Override
    protected boolean setupStartScreen(Activity activity) {
        if (!AdSwitches.isSwitchEnabled("enable_topon_startscreen_ad", "enable_topon_startscreen_ad") || TextUtils.isEmpty(config.startScreenId)) {
            return false;
        }
        splashAd = new ATSplashAd(activity, config.startScreenId, new TopOnSplashListener(this));
        // Only the splash sets an inited flag here, and isStartScreenInited reads it.
        startScreenInited = true;
        return true;
    }

    @Override
    protected boolean setupVideo(Activity activity) {
        // TopOn has no reward video here, so video setup always fails.
        return false;
    }

    @Override
    public boolean isFullscreenReady() {
        return interstitialAd != null && fullscreenReady;
    }

    @Override
    public boolean isVideoReady() {
        return false;
    }

    /**
     * A shown banner is used up (TopOnBannerListener.onBannerShow), so polling this loads the
     * next one while none is ready.
     */
    @Override
    public boolean isBannerReady() {
        // Every poll that finds no ready banner calls loadBanner again.
        if (bannerView != null && !bannerReady) {
            loadBanner();
        }
        return bannerView != null && bannerReady;
    }

    @Override
    public boolean isStartScreenReady() {
        return splashAd != null && startScreenReady;
    }

    @Override
    public boolean isStartScreenInited() {
        return startScreenInited;
    }

    @Override
    protected void requestFullscreenAd() {
        if (interstitialAd != null) {
            interstitialAd.load();
        }
    }

    @Override
    protected void showFullscreenAd() {
        if (interstitialAd != null) {
            // The interstitial is shown over whichever activity is current, which may differ from
            // the one it was created with.
            interstitialAd.show(screenParameterGroup.getCurrentActivity());
        }
    }

    @Override
    protected void requestBannerAd() {
        if (bannerView != null) {
            bannerView.loadAd();
        }
    }

    @Override
    protected void requestStartScreenAd() {
        if (splashAd != null) {
            splashAd.loadAd();
        }
    }

    @Override
    protected void showStartScreenAd() {
        if (splashAd != null) {
            // The splash uses the stored activity and a container from getOrCreateContainer, while
            // the fullscreen uses the current activity.
            splashAd.show(activity, getOrCreateContainer(activity));
        }
    }

    @Override
    public View getBannerView() {
        // Returned even before it loads; it stays GONE until showBanner.
        return bannerView;
    }

    /**
     * Video request and show are empty, matching setupVideo always returning false, and the TopOn
     * objects get no lifecycle calls from the hooks below.
     */
    @Override
    protected void requestVideoAd() {
    }

    @Override
    protected void showVideoAd() {
    }

    @Override
    public void onActivityCreate() {
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
    }
}
