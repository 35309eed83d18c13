/*
 * Wraps the Pangolin ad SDK as one BaseAd adapter for rewarded video, full-screen video, splash
 * and banner ads. initAdSdk must run first: it initialises the SDK and creates adNative, which
 * every non-splash setup and request method needs. Each setupX method builds an AdSlot from the
 * configured code id when its remote switch is on. Each requestX method loads into that slot
 * through a listener object that calls back into this adapter, and each showX method displays the
 * loaded object. The isXReady checks need both a loaded object and a ready flag, and the video and
 * full-screen checks also restart a load stalled for over a minute.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.deDefIncrement.AdSwitches;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;

public class PangolinAdapter extends BaseAd {
    static final String TAG = "krqkir.rwwkqhrl.qqrmkqizq.wzwxqwzimzlh.yLvzuuH";
    private final String platformName = "Pangolin";
    /**
     * Created by initAdSdk from the application context and used for video, full-screen and banner
     * loads. It is null before init and after onActivityDestroy, which makes those paths return
     * early.
     */
    private TTAdNative adNative;
    /**
     * Used only for splash loads. setupStartScreen creates it lazily from an Activity, and
     * onActivityDestroy does not clear it, so a later setup reuses it.
     */
    private TTAdNative splashAdNative;

    private AdSlot videoSlot;
    private AdSlot fullScreenSlot;
    private AdSlot startScreenSlot;
    private AdSlot bannerSlot;

    /**
     * bannerContainer is the view getBannerView hands out; bannerView is the loaded express view
     * that showBanner places inside it.
     */
    RelativeLayout bannerContainer;
    View bannerView;

    View startScreenView;

    TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Time in ms of the last request of each kind. 0 means no request has been made yet, which
     * keeps the ready checks from starting a retry before the first load.
     */
    private long fullScreenLoadTime = 0;
    private long videoLoadTime = 0;
    boolean startScreenLoaded = false;

    /**
     * 60 000 ms: a video or full-screen load still not ready this long after its request is
     * started again from the matching ready check.
     */
    private final long RELOAD_INTERVAL_MS = 60 * 1000L;

    TTRewardVideoAd rewardVideoAd;
    TTNativeExpressAd expressAd;
    TTAppDownloadListener downloadListener;
    TTBannerAd.AdInteractionListener mAdInteractionListener;
    TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener;

    private static final int SPLASH_TIMEOUT_MS = 1500;
    private static final int BANNER_WIDTH_DP = 320;
    private static final int BANNER_HEIGHT_DP = 50;

    /**
     * The listeners are built once here and each holds this adapter, so banner, express and
     * download callbacks all reach the same instance. adType, adName and a fresh AdConfig are set
     * before loadConfig runs with the activity.
     */
    public PangolinAdapter(Activity activity, int adType) {
        downloadListener = new AppDownloadListener(this);
        mAdInteractionListener = new PangolinBannerListener(this);
        expressAdInteractionListener = new PangolinExpressAdListener(this);
        this.adType = adType;
        this.adName  = "Pangolin";
        this.config = new AdConfig();
        this.loadConfig(activity);
    }

    @Override
    public boolean isStartScreenInited() {
        return startScreenInited;
    }

    @Override
    public boolean isVideoReady() {
        Logger.info(TAG, getAdKey() + " isVideoCanShow 1  isPangolinVideoHasReadys[i]==" + videoReady);
        // A retry happens only when the ad is not ready, a request was made before, and over 60
        // 000 ms have passed. Example: a request at t=10 000 and a check at t=75 000 give 65 000 >
        // 60 000, so a new load starts and the stamp moves to 75 000. The next retry then cannot
        // come before t=135 001.
        if (!videoReady && videoLoadTime > 0
                && (System.currentTimeMillis() - videoLoadTime) > RELOAD_INTERVAL_MS) {
            Logger.debug(TAG, getAdKey() + " video is reloading");
            // Clears the in-progress flag left set by the stalled request before asking for a new
            // load.
            videoLoading = false;
            videoLoadTime = System.currentTimeMillis();
            loadVideo();
        }
        // Ready needs both the flag and a live ad. After onVideoClosed or onActivityDestroy nulls
        // the ad, this returns false whatever the flag says.
        return rewardVideoAd != null && videoReady;
    }

    @Override
    public boolean isFullscreenReady() {
        Logger.info(TAG, getAdKey() + " isFullscreenCanShow 1  isPangolinFullscreenHasReadys[i]==" + fullscreenReady);
        if (!fullscreenReady && fullScreenLoadTime > 0
                && (System.currentTimeMillis() - fullScreenLoadTime) > RELOAD_INTERVAL_MS) {
            Logger.debug(TAG, getAdKey() + " fullscreen is reloading");
            fullscreenLoading = false;
            fullScreenLoadTime = System.currentTimeMillis();
            loadFullscreen();
        }
        // Same rule as video: onFullScreenClosed nulls the ad, so a stale true flag alone never
        // reports ready.
        return fullScreenVideoAd != null && fullscreenReady;
    }

    @Override
    public boolean isStartScreenReady() {
        Logger.info(TAG, getAdKey() + " isStartSreenCanShow 1  isPangolinStartScreenHasReadys[i]==" + startScreenLoaded);
        // Unlike video and full-screen, there is no retry here; the splash needs a view and the
        // loaded flag.
        return startScreenView != null && startScreenLoaded;
    }

    /**
     * Puts the splash view into the container from getOrCreateContainer and gives the view the
     * container's own layout params. It does nothing when the container or its params are missing.
     */
    private void addStartScreenView(View view) {
        Logger.info(TAG, getAdKey() + " addStartSreenCanView1  " + activity);
        RelativeLayout relativeLayout = getOrCreateContainer(activity);
        Logger.info(TAG, getAdKey() + " addStartSreenCanView1  relativeLayout==" + relativeLayout);
        if (relativeLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        Logger.info(TAG, getAdKey() + " addStartSreenCanView1  layoutParams==" + layoutParams);
        if (layoutParams == null) {
            return;
        }
        // Any earlier child, such as a previous splash view, is removed so the container holds
        // only this one.
        relativeLayout.removeAllViews();
        relativeLayout.addView(view, layoutParams);
    }

    /**
     * Hides the view instead of detaching it, reports the dismissal to BaseAd and sends the
     * onHideStartSreenCan message with this adapter's key. Exceptions are logged and swallowed, so
     * a failing dismiss never reaches the caller.
     */
    final void hideStartScreenView() {
        Logger.info(TAG, getAdKey() + " hideStartSreenCanView  ");
        try {
            if (startScreenView != null) {
                startScreenView.setVisibility(View.GONE);
            }
            onStartScreenDismiss();
            screenParameterGroup.showMessage("onHideStartSreenCan", getAdKey());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, e.getMessage());
        }
    }

    @Override
    public boolean isBannerReady() {
        // Each call made while not ready asks for a banner load, so polling this method also
        // serves as the banner retry path.
        if (!bannerReady) {
            loadBanner();
        }
        Logger.info(TAG, getAdKey() + " isBannerShow mPangolin_BannerView==" + bannerView + "isBannerLoadReady:" + bannerReady);
        return bannerView != null && bannerReady;
    }

    @Override
    protected void initAdSdk() {
        // Runs only once: a non-null adNative means the SDK was already set up. After
        // onActivityDestroy clears it, this runs again.
        if (this.adNative != null) {
            return;
        }
        Logger.info(TAG, getAdKey() + " initSDK--准备初始化");
        if (this.activity == null) {
            Logger.info(TAG, getAdKey() + " myActvity is null ");
        }
        String appId = this.config.appId;
        // Without an app id the SDK is not initialised and adNative stays null, so every setup
        // method that needs adNative returns false.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        Logger.info(TAG, getAdKey() + " initSDK--准备初始化  appid==" + appId);
        // The SDK is configured with the app label from getAppName, with multi-process support on
        // and debug off.
        TTAdSdk.init(this.activity.getApplicationContext(), new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false)
                .appName(getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(true)
                .build());
        // The general native is bound to the application context. The splash native is created
        // from an Activity in setupStartScreen.
        this.adNative = TTAdSdk.getAdManager().createAdNative(AdSwitches.appContext);
        EventTracker.sendEvent("A_Pangolin_SdkInit_Complete", null);
        // Reached only after adNative is set, so the init hook runs with the general native
        // available.
        onSdkInitStart();
        Logger.info(TAG, getAdKey() + " initSDK--准备完成");
    }

    @Override
    protected boolean setupVideo(Activity activity) {
        // Returns true only when the remote switch is on, adNative exists and a video code id is
        // configured. In any other case videoSlot is left unchanged and false is returned.
        if (AdSwitches.isSwitchEnabled("enable_pangolin_video_ad", "enable_pangolin_video_ad")) {
            if (this.adNative == null) {
                return false;
            }
            Logger.info(TAG, getAdKey() + " initVideo-准备-codeid==" + this.config.videoId);
            if (!TextUtils.isEmpty(this.config.videoId)) {
                Logger.info(TAG, getAdKey() + " initVideo-准备-codeid2==" + this.config.videoId);
                // Each load requests one ad, with a 1280 by 720 accepted image size and deep links
                // allowed.
                this.videoSlot = new AdSlot.Builder()
                        .setCodeId(this.config.videoId)
                        .setImageAcceptedSize(1280, 720)
                        .setSupportDeepLink(true)
                        .setOrientation(2)
                        .setAdCount(1)
                        .build();
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean setupFullscreen(Activity activity) {
        // Same rules as setupVideo, keyed on the full-screen switch and code id.
        if (AdSwitches.isSwitchEnabled("enable_pangolin_fullscreen_ad", "enable_pangolin_fullscreen_ad")) {
            if (this.adNative == null) {
                return false;
            }
            Logger.info(TAG, getAdKey() + " initFullscreen-准备-codeid==" + this.config.fullscreenId);
            if (!TextUtils.isEmpty(this.config.fullscreenId)) {
                Logger.info(TAG, getAdKey() + " initFullscreen-准备-codeid2==" + this.config.fullscreenId);
                this.fullScreenSlot = new AdSlot.Builder()
                        .setCodeId(this.config.fullscreenId)
                        .setImageAcceptedSize(1280, 720)
                        .setSupportDeepLink(true)
                        .setOrientation(2)
                        .setAdCount(1)
                        .build();
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean setupStartScreen(Activity activity) {
        if (AdSwitches.isSwitchEnabled("enable_pangolin_startscreen_ad", "enable_pangolin_startscreen_ad")) {
            // The splash native does not depend on initAdSdk. It is created from the given
            // Activity on first use and reused afterwards.
            if (this.splashAdNative == null) {
                this.splashAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            }
            Logger.info(TAG, getAdKey() + " initStartScreen-准备-codeid==" + this.config.startScreenId);
            if (!TextUtils.isEmpty(this.config.startScreenId)) {
                Logger.info(TAG, getAdKey() + " initStartScreen-准备-codeid2==" + this.config.startScreenId);
                // The splash slot uses a portrait 1080 by 1920 image size and, unlike the video
                // slots, sets no ad count or orientation.
                this.startScreenSlot = new AdSlot.Builder()
                        .setCodeId(this.config.startScreenId)
                        .setImageAcceptedSize(1080, 1920)
                        .setSupportDeepLink(true)
                        .build();
                return true;
            }
        }
        return true;
    }

    @Override
    protected boolean setupBanner(Activity activity) {
        if (AdSwitches.isSwitchEnabled("enable_pangolin_banner_ad", "enable_pangolin_banner_ad")) {
            if (this.adNative == null) {
                return false;
            }
            String bannerCodeId = this.config.bannerId;
            // An empty code id is logged and fails setup before any slot or container is built.
            if (TextUtils.isEmpty(bannerCodeId)) {
                Logger.info(TAG, getAdKey() + " initBanner: key为空");
                return false;
            }
            Logger.info(TAG, getAdKey() + " initBanner-准备-codeid==" + bannerCodeId);
            this.bannerSlot = new AdSlot.Builder()
                    .setCodeId(bannerCodeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(BANNER_WIDTH_DP, BANNER_HEIGHT_DP)
                    .setAdCount(1)
                    .build();
            // The container is created hidden and only receives the banner view later, in
            // showBanner.
            this.bannerContainer = new RelativeLayout(activity);
            this.bannerContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Loads the splash ad. With no slot yet it builds one and starts over through
     * loadStartScreen instead of loading here.
     */
    @Override
    protected void requestStartScreenAd() {
        Logger.info(TAG, getAdKey() + " loadStartScreening  mStartScreenSlots: " + this.startScreenSlot);
        if (this.startScreenSlot == null) {
            initStartScreen(this.activity);
            loadStartScreen();
            return;
        }
        Logger.info(TAG, getAdKey() + " loadStartScreening  mAdSlot: " + this.startScreenSlot + "   !isPangolinStartScreenHasReadys[pos]==" + this.startScreenLoaded);
        // The load event is recorded even when the guard below skips the request because a splash
        // is already loaded or no splash native exists.
        EventTracker.sendEvent("A_Pangolin_onStartScreenAd_Load", null);
        if (this.splashAdNative != null && this.startScreenSlot != null && !this.startScreenLoaded) {
            Logger.debug(TAG, getAdKey() + " loadStartscreen");
            // The timeout comes from AdSwitches.loadTimeoutMs, and the result is delivered to
            // PangolinSplashListener.
            this.splashAdNative.loadSplashAd(this.startScreenSlot, new PangolinSplashListener(this), AdSwitches.loadTimeoutMs);
        }
    }

    @Override
    protected void requestBannerAd() {
        AdSlot adSlot;
        Logger.info(TAG, getAdKey() + " loadBanner: ");
        adSlot = this.bannerSlot;
        // Unlike video and full-screen, there is no ready check, so each call issues a new load
        // whose result goes to BannerLoadCallback.
        if (this.adNative != null && adSlot != null) {
            Logger.info(TAG, getAdKey() + " loadBanner:mBannerSlots= " + adSlot);
            this.adNative.loadBannerExpressAd(adSlot, new BannerLoadCallback(this));
        }
    }

    @Override
    protected void showFullscreenAd() {
        Logger.info(TAG, getAdKey() + " showFullscreen  mTTFullScreenVideoAd==" + this.fullScreenVideoAd);
        if (this.fullScreenVideoAd != null) {
            Logger.info(TAG, getAdKey() + " showFullscreen  mTTFullScreenVideoAds==" + this.fullScreenVideoAd);
            // A fresh interaction listener is attached on every show. The ad is shown on the
            // activity that screenParameterGroup reports as current, not the one stored at setup.
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new PangolinFullScreenInteractionListener(this));
            this.fullScreenVideoAd.showFullScreenVideoAd(screenParameterGroup.getCurrentActivity());
        }
    }

    @Override
    protected void showStartScreenAd() {
        Logger.info(TAG, getAdKey() + " showStartScreen  mTTSplashAd==" + this.startScreenView);
        if (this.startScreenView != null && this.startScreenLoaded) {
            // The view is attached before being made visible, since hideStartScreenView may have
            // left it GONE.
            addStartScreenView(this.startScreenView);
            this.startScreenView.setVisibility(View.VISIBLE);
            Logger.info(TAG, getAdKey() + " showStartScreen  view==" + this.startScreenView);
        }
    }

    @Override
    protected void showVideoAd() {
        if (this.rewardVideoAd != null) {
            Logger.info(TAG, getAdKey() + " showVideo  mPangolin_TTRewardVideoAds1==" + this.rewardVideoAd);
            // Same pattern as full-screen: a new RewardVideoInteractionListener on each show,
            // displayed on the current activity.
            this.rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
            this.rewardVideoAd.showRewardVideoAd(screenParameterGroup.getCurrentActivity());
        }
    }

    @Override
    protected void requestVideoAd() {
        Logger.info(TAG, getAdKey() + " loadVideo:mVideoAadSlots= " + this.videoSlot);
        // Skips while an ad is ready, so a loaded ad is not replaced.
        if (this.adNative != null && this.videoSlot != null && !this.videoReady) {
            Logger.info(TAG, getAdKey() + " loadVideo:mVideoAadSlots1= " + this.videoSlot);
            // Stamped only when a request is actually sent; isVideoReady measures its 60 000 ms
            // retry window from this time.
            this.videoLoadTime = System.currentTimeMillis();
            this.adNative.loadRewardVideoAd(this.videoSlot, new RewardVideoLoadCallback(this));
        }
    }

    @Override
    protected void requestFullscreenAd() {
        Logger.info(TAG, getAdKey() + " loadFullscreen2:mFullscreenSlots1= " + this.fullScreenSlot + " isPangolinFullscreenHasReadys==" + this.fullscreenReady);
        if (this.adNative != null && this.fullScreenSlot != null && !this.fullscreenReady) {
            Logger.info(TAG, getAdKey() + " loadFullscreen2:mFullscreenSlots1= " + this.fullScreenSlot);
            // Stamped only on a real request, giving isFullscreenReady the start of its retry
            // window.
            this.fullScreenLoadTime = System.currentTimeMillis();
            this.adNative.loadFullScreenVideoAd(this.fullScreenSlot, new PangolinFullScreenListener(this));
        }
    }

    public void reloadBanner() {
        super.loadBanner();
        this.loadBanner();
    }

    @Override
    public void onActivityCreate() {
    }

    /**
     * Needs bannerContainer from setupBanner. The banner replaces any earlier child and is
     * centred horizontally.
     */
    @Override
    public void showBanner() {
        // BaseAd's showBanner runs first, even when there is no container or view to place.
        super.showBanner();
        if (this.bannerContainer == null || this.bannerView == null) {
            return;
        }
        // Wrapped size lets the express view keep the size it was rendered at inside the
        // container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.bannerContainer.removeAllViews();
        this.bannerContainer.addView(this.bannerView, layoutParams);
    }

    /**
     * Returns the container, not the banner itself; null until setupBanner has succeeded.
     */
    @Override
    public View getBannerView() {
        if (this.bannerContainer != null) {
            return this.bannerContainer;
        }
        return null;
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityStart() {
    }

    /**
     * Drops every SDK reference. Slot-building and load methods return early or skip until initAdSdk
     * runs again. bannerContainer and splashAdNative are kept.
     */
    @Override
    public void onActivityDestroy() {
        Logger.info(TAG, getAdKey() + " onDestroy  ");
        // The ready flags are left as they are. The isXReady checks still return false because
        // they also need the objects nulled here.
        if (this.adNative != null) {
            this.adNative = null;
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd = null;
        }
        if (this.videoSlot != null) {
            this.videoSlot = null;
        }
        if (this.bannerView != null) {
            this.bannerView = null;
        }
        if (this.bannerSlot != null) {
            this.bannerSlot = null;
        }
        if (this.startScreenView != null) {
            this.startScreenView = null;
        }
        if (this.startScreenSlot != null) {
            this.startScreenSlot = null;
        }
        if (this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd = null;
        }
        if (this.fullScreenSlot != null) {
            this.fullScreenSlot = null;
        }
    }

    final void onFullScreenClosed() {
        EventTracker.sendEvent("A_Pangolin_FullScreenAd_onClosed", null);
        // The ad is single-use. It is dropped before onFullscreenClose, so isFullscreenReady
        // reports false until a new ad is stored.
        this.fullScreenVideoAd = null;
        this.onFullscreenClose();
        checkVideoIntervalOptimize();
    }

    final void onVideoClosed() {
        // The close hook runs before the ad is dropped, the reverse of the order in
        // onFullScreenClosed.
        this.onVideoHidden();
        this.rewardVideoAd = null;
        EventTracker.sendEvent("A_Pangolin_VideoAd_onAdClosed", null);
    }

    /**
     * Reads the application label for the SDK config, and returns an empty string if the package
     * lookup fails.
     */
    private String getAppName() {
        PackageManager pm;
        String appName = "";
        try {
            pm = this.activity.getPackageManager();
            PackageInfo packInfo = pm.getPackageInfo(this.activity.getPackageName(), 0);
            appName = packInfo.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;

    }
}
