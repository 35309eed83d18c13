/*
 * Abstract base for an ad network adapter that drives four ad kinds (banner, fullscreen, video and
 * start screen) through init, load, ready and show steps. For banner, fullscreen and video, initX
 * stores the activity, runs ensureSdkInited and the subclass's setupX, and on success flags the
 * kind inited and calls loadX. loadX asks canLoadX, which sets the matching loading flag, and then
 * posts a load task to AdScheduler. Subclasses report back through the markXLoadStart,
 * onXLoadSuccess and onXLoadFail methods, which clear the loading flag, record elapsed times, send
 * screenParameterGroup messages and, after banner, fullscreen or video failures, queue another
 * load. Open, close and hidden callbacks clear readiness, and close and hidden also reload.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import lorvoTo.service.analytics.EventTracker;
import core.sdk.common.AdScheduler;
import core.sdk.common.BannerState;
import core.sdk.common.StartScreenDismissListener;
import core.sdk.common.TimeUtils;
import core.sdk.common.reward.RewardManager;
import lorvoTo.objectSoftware.support.log.Logger;
import lorvoTo.subtypeMosGu.daTa.cachePref.OrientationController;
import game.sdk.data.AppUtils;
import lorvoTo.subtypeMosGu.daTa.device.SystemInfoHelper;
import game.sdk.data.screenParameterGroup;

import java.util.Date;

public abstract class BaseAd {
    /**
     * Static, so one timestamp is shared by every adapter; markVideoInterval stamps it with
     * System.currentTimeMillis().
     */
    public static long lastVideoIntervalTime = 0;
    /**
     * Private and static, so only getOrCreateContainer in this class reads or replaces it.
     */
    private static RelativeLayout screenContainer;
    private static RelativeLayout.LayoutParams params;
    Activity activity;
    /**
     * Always BaseAd's class name, even in subclasses, so every adapter logs under the same tag and
     * tells itself apart through getAdKey().
     */
    String logTag = BaseAd.class.getName();
    protected String adName;
    protected int adType;
    protected AdConfig config = null;
    /**
     * In this class only onSdkInitStart sets it; canLoadFullscreen, canLoadBanner, canLoadVideo
     * and canLoadStartScreen refuse while it is false.
     */
    boolean sdkInited = false;
    boolean videoInited = false;
    boolean startScreenInited = false;
    boolean fullscreenInited = false;
    boolean bannerInited = false;
    boolean rewardEnabled = false;
    /**
     * The LoadStarted and RequestStarted pairs guard two timers per kind. A failure clears only
     * the LoadStarted flag, and a success clears both. Example: a start at 0 fails, a retry starts
     * at 7000 and succeeds at 9000. The single time is 9000-7000, and the request time is 9000-0,
     * spanning every retry.
     */
    private boolean videoLoadStarted = false;
    private boolean bannerLoadStarted = false;
    private boolean fullscreenLoadStarted = false;
    /**
     * The only input to isAdConditionMet; while false, no banner, fullscreen or video load passes
     * its canLoad check.
     */
    private boolean adAllowed;
    private boolean startScreenLoadStarted = false;
    private boolean videoRequestStarted = false;
    private boolean bannerRequestStarted = false;
    private boolean fullscreenRequestStarted = false;
    private boolean startScreenRequestStarted = false;
    StartScreenDismissListener dismissListener;
    /**
     * Hold TimeUtils.elapsed results: single times cover one attempt, and request success times
     * run from the first unanswered start to success.
     */
    String bannerSingleLoadTime = "";
    String fullscreenSingleLoadTime = "";
    String startScreenSingleLoadTime = "";
    String videoSingleLoadTime = "";
    String bannerRequestSuccessTime = "";
    String fullscreenRequestSuccessTime = "";
    String startScreenRequestSuccessTime = "";
    String videoRequestSuccessTime = "";
    /**
     * Joined into EventTracker event values, for example adName "Foo" and adType 2 give
     * "Foo_2_requestTime_" followed by the elapsed text.
     */
    final String requestTimeSuffix = "_requestTime_";
    private long bannerSingleStart = 0;
    private long fullscreenSingleStart = 0;
    private long startScreenSingleStart = 0;
    private long videoSingleStart = 0;
    private long bannerRequestStart = 0;
    private long fullscreenRequestStart = 0;
    private long startScreenRequestStart = 0;
    private long videoRequestStart = 0;
    /**
     * Fail counts are compared with ">" and raised after the check, so with 3 the counts 0, 1, 2
     * and 3 each still queue a reload, and only a fifth failure, at count 4, stops. canLoadBanner
     * and canLoadFullscreen set a count to maxLoadRetry + 1 to end retries early.
     */
    public int maxLoadRetry = 3;
    protected int bannerLoadFailCount = 0;    //banner load失败的次数
    protected int fullscreenLoadFailCount = 0; //fullscreen load失败的次数
    /**
     * Delays handed to AdScheduler.post: fullscreenDelay and bannerDelay before each load,
     * videoRetryDelay after a video failure or resetVideoReady(false), and authRetryDelay before a
     * retry task when AdScheduler.isAllowAd() is false.
     */
    long fullscreenDelay = 5000;
    long bannerDelay = 5000;
    long startScreenDelay = 0;
    long checkInterval = 1000;
    long videoRetryDelay = 50000;
    long authRetryDelay = 5000;
    long videoDelay = 0;
    /**
     * canLoadX sets a loading flag and the load callbacks clear it; while it is set, further loadX
     * calls are refused, so at most one load task per kind is queued from here.
     */
    boolean fullscreenLoading = false;
    boolean videoLoading = false;
    boolean bannerLoading = false;
    boolean startScreenLoading = false;
    /**
     * Set by the onXLoadSuccess callbacks and cleared by failures, display, open, close and reset
     * calls; while true, canLoadX refuses a new load.
     */
    boolean fullscreenReady = false;
    boolean bannerReady = false;
    boolean videoReady = false;
    boolean startScreenReady = false;
    public boolean enabledFlag = false;

    /**
     * Key used in logs, messages and events, for example adName "Foo" and adType 2 give "Foo_2".
     */
    public String getAdKey(){
        return adName +"_"+ adType;
    }

    public boolean isAdAllowed() {
        return adAllowed;
    }

    public void setAdAllowed(boolean adAllowed) {
        this.adAllowed = adAllowed;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setMaxLoadRetry(int maxLoadRetry){
        this.maxLoadRetry =maxLoadRetry;
    }

    public int getMaxLoadRetry() {
        return maxLoadRetry;
    }

    public int getFullscreenLoadFailCount() {
        return fullscreenLoadFailCount;
    }

    public void setFullscreenLoadFailCount(int fullscreenLoadFailCount) {
        this.fullscreenLoadFailCount = fullscreenLoadFailCount;
    }

    public int getBannerLoadFailCount() {
        return bannerLoadFailCount;
    }

    public void setBannerLoadFailCount(int bannerLoadFailCount) {
        this.bannerLoadFailCount = bannerLoadFailCount;
    }
    public abstract boolean isFullscreenReady();
    public abstract boolean isBannerReady();
    public abstract boolean isVideoReady();
    /**
     * initAdSdk runs again on every init call until sdkInited becomes true, which in this class
     * happens only through onSdkInitStart.
     */
    protected void ensureSdkInited(){
        if(!sdkInited) {
            initAdSdk();
        }else{
            Logger.d(logTag, getAdKey() +" sdk is inited");
        }
    }
    protected abstract void initAdSdk();
    /**
     * Marks the SDK inited when initialization starts, not when it finishes, so canLoadX checks
     * pass from this call on.
     */
    protected void onSdkInitStart(){
        screenParameterGroup.showMessage("onAdSdkInitStart",getAdKey());
        sdkInited = true;
    }

    /**
     * Always false here; subclasses with a start screen override both of these.
     */
    public boolean isStartScreenInited() {
        return false;
    }

    public boolean isStartScreenReady() {
        return false;
    }
    protected abstract boolean setupFullscreen(Activity activity);
    /**
     * The first successful call sets up and loads. Later calls skip setup and only try
     * loadFullscreen. If setupFullscreen returns false, fullscreenInited stays false and the next
     * call tries setup again.
     */
    public void initFullscreen(Activity activity) {
        if (fullscreenInited) {
            Logger.d(logTag, getAdKey() + " initFullscreen has inited");
            loadFullscreen();
            return;
        }
        this.activity = activity;
        ensureSdkInited();
        if (setupFullscreen(activity)) {
            // Rechecked after setupFullscreen runs subclass code; if the flag is already true by
            // then, the message and load are skipped.
            if (!fullscreenInited) {
                screenParameterGroup.showMessage("onFullscreenAdInitStart", getAdKey());
                this.fullscreenInited = true;
                loadFullscreen();
            }
        }
    }
    protected abstract boolean setupStartScreen(Activity activity);
    /**
     * Unlike the other init methods, this ignores setupStartScreen's result and neither sets
     * startScreenInited nor loads. Because startScreenInited is not set in this class, each call
     * repeats setup.
     */
    public void initStartScreen(Activity activity){
        if (startScreenInited) {
            Logger.d(logTag, getAdKey() + " initStartScreen has inited");
            loadStartScreen();
            return;
        }
        this.activity = activity;
        ensureSdkInited();
        setupStartScreen(activity);
    }
    protected abstract boolean setupVideo(Activity activity);
    public void initVideo(Activity activity) {
        if (videoInited) {
            Logger.d(logTag, getAdKey() + " initVideo has inited");
            loadVideo();
            return;
        }
        this.activity = activity;
        ensureSdkInited();
        if (setupVideo(activity)) {
            if (!videoInited) {
                screenParameterGroup.showMessage("onVideoAdInitStart",getAdKey());
                videoInited = true;
                loadVideo();
            }
        }
    }
    protected abstract boolean setupBanner(Activity activity);
    public void initBanner(Activity activity) {
        if (bannerInited) {
            Logger.d(logTag, getAdKey() + " initBanner has inited");
            loadBanner();
            return;
        }
        this.activity = activity;
        ensureSdkInited();
        if (setupBanner(activity)) {
            if (!bannerInited) {
                screenParameterGroup.showMessage("onBannerAdInitStart",getAdKey());
                bannerInited = true;
                loadBanner();
            }
        }
    }
    /**
     *  适配全面屏，筛选出最合适的宽高，Map展示广告。
     */
    protected RelativeLayout.LayoutParams getUnifiedBannerLayoutParams(RelativeLayout.LayoutParams bannerLayoutParams) {
        Logger.i(logTag,"getUnifiedBannerLayoutParams: 横竖屏==" + OrientationController.isAppLandscape());
        //横屏的时候
        if (OrientationController.isAppLandscape()) {
            //screenHeight等于屏幕的高。
            int screenHeight = OrientationController.getScreenHeight();
            Logger.d(logTag, getAdKey()  + " getUnifiedBannerLayoutParams screenHeight== " + screenHeight);

            // 高取屏幕高度的1/7，宽为高的6.4倍
            bannerLayoutParams.height = Math.round(screenHeight / 7);
            bannerLayoutParams.width = (int) Math.round(bannerLayoutParams.height * 6.4);
            Logger.d(logTag,getAdKey()  + " getUnifiedBannerLayoutParams height*width== " + bannerLayoutParams.height + "  " + bannerLayoutParams.width);
        } else {
            Logger.d(logTag,"setBannerLayoutParams: 竖屏");
            int screenWidth = OrientationController.getScreenWidth();
            Logger.d(logTag, getAdKey() + " getBannerLayoutParams screenWidth== " + screenWidth);
            bannerLayoutParams.height = (int) Math.round(screenWidth / 6.4);
            bannerLayoutParams.width = screenWidth;
            Logger.d(logTag,getAdKey()  + " getBannerLayoutParams height*width== " + bannerLayoutParams.height + "  " + bannerLayoutParams.width);
        }
        return bannerLayoutParams;
    }

    /**
     *  将banner的View贴到顶层。
     */
    public void addBannerView(RelativeLayout bannerContainerRef, RelativeLayout.LayoutParams bannerLayoutParams) {
        Logger.d(logTag, getAdKey()  + " addBannerView  ");
        if (bannerContainerRef != null && getBannerView() != null  && bannerLayoutParams != null) {
            Logger.d(logTag, getAdKey() +" addBannerView ");
            // 统一处理的方法，通过getUnifiedBannerLayoutParams()修改bannerLayoutParams所带的width，height，再使用。
            View bannerView = (View) getBannerView();
            bannerContainerRef.addView(bannerView, getUnifiedBannerLayoutParams(bannerLayoutParams));
        }
    }

    /**
     * Lifecycle hooks that subclasses forward to their ad SDKs.
     */
    public abstract void onActivityPause();

    public abstract void onActivityResume();

    public abstract void onActivityStop();

    public abstract void onActivityStart();
    public abstract void onActivityDestroy();

    /**
     * @description: 重新添加banner的View，并使用统一的宽高
     */
    public void setBannerSetPosition(RelativeLayout rl, RelativeLayout.LayoutParams params) {
        Logger.d(logTag, getAdKey() +" setBannerSetPosition  ");
        try {
            if (getBannerView() != null && rl != null && params != null) {
                View bannerView = (View) getBannerView();
                rl.removeView(bannerView);
                rl.addView(bannerView,getUnifiedBannerLayoutParams(params));
                Logger.d(logTag, getAdKey() + " hideBanner  mBannerViews==" + bannerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(logTag, e.getMessage());
        }
    }

    /**
     * canLoadFullscreen sets fullscreenLoading as a side effect, so a second call before a load
     * callback posts nothing.
     */
    public void loadFullscreen() {
        if(!canLoadFullscreen(getAdKey())){
            return;
        }
        AdScheduler.post(new FullScreenLoader(this), fullscreenDelay);
    }
    // 直接加载广告，立即去loadAd
    public void loadStartScreen() {
        if(!canLoadStartScreen()){
            return;
        }
        AdScheduler.post(new StartScreenLoadTask(this), startScreenDelay);
    }

    public void loadVideo() {
        this.loadVideo(videoDelay);
    }

    /**
     * Callers choose the delay: videoDelay for normal loads, and videoRetryDelay after failures or
     * resetVideoReady(false).
     */
    public void loadVideo(long delay) {
        if(!canLoadVideo(getAdKey())){
            return;
        }
        AdScheduler.post(new VideoLoadTask(this), delay);
    }

    public void loadBanner() {
        if(!canLoadBanner(getAdKey())){
            return;
        }
        AdScheduler.post(new BannerLoadTask(this), bannerDelay);
    }

    public void scheduleFullscreenShow() {
        AdScheduler.post(new ShowFullscreenTask(this));
    }

    public void scheduleStartScreenShow() {
        AdScheduler.post(new ShowStartScreenTask(this));
    }

    public abstract Object getBannerView();

    /**
     * AdScheduler polling is reset before the show task is posted.
     */
    public void scheduleVideoShow(){
        AdScheduler.resetPolling();
        AdScheduler.post(new ShowVideoTask(this));
    }

    /**
     * @description: 显示banner
     */
    public void showBanner() {
        Logger.d(logTag, getAdKey() + " showBanner  mBannerView==" + getBannerView());
        View bannerView = (View) getBannerView();
        //广告展现出来了
        BannerState.bannerShown = true;
        if (bannerView != null  && bannerReady) {
            Logger.d(logTag, getAdKey() + " showBanner ");
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @description: 隐藏banner
     */
    public void hideBanner() {
        Logger.d(logTag,getAdKey() + " hideBanner  ");
        try {
            View bannerViews = (View) getBannerView();
            if (getBannerView() != null) {
                bannerViews.setVisibility(View.GONE);
                Logger.d(logTag, getAdKey()+ " hideBanner ");
                screenParameterGroup.showMessage("onBannerAdHide", getAdKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(logTag, e.getMessage());
        }
    }

    /**
     * Each timer starts only if its flag is clear, so repeated calls during one attempt keep the
     * earliest start.
     */
    void markBannerLoadStart(String s) {
        if (!bannerLoadStarted) {
            bannerLoadStarted = true;
            bannerSingleStart = System.currentTimeMillis();
        }
        if (!bannerRequestStarted) {
            bannerRequestStarted = true;
            bannerRequestStart = System.currentTimeMillis();
        }
    }

    void markFullscreenLoadStart(String tag) {
        Logger.i(logTag,tag + " onFullscreenLoadStart");
        //更新fullscreen的Load start 时间
        if (!fullscreenLoadStarted) {
            this.fullscreenLoadStarted = true;
            fullscreenSingleStart = System.currentTimeMillis();
        }
        if (!fullscreenRequestStarted) {
            fullscreenRequestStarted = true;
            fullscreenRequestStart = System.currentTimeMillis();
        }
    }

    void markStartScreenLoadStart(String tag) {
        Logger.i(logTag,tag + " onStartScreenLoadStart");
        //更新startScreen的Load start 时间
        if (!startScreenLoadStarted) {
            this.startScreenLoadStarted = true;
            startScreenSingleStart = System.currentTimeMillis();
        }
        if (!startScreenRequestStarted) {
            startScreenRequestStarted = true;
            startScreenRequestStart = System.currentTimeMillis();
        }
    }

    void markVideoLoadStart(String tag) {
        Logger.i(logTag,tag + " onVideoLoadStart");
        if (!videoLoadStarted) {
            videoLoadStarted = true;
            videoSingleStart = System.currentTimeMillis();

        }
        if (!videoRequestStarted) {
            videoRequestStarted = true;
            videoRequestStart = System.currentTimeMillis();
        }
    }

    /**
     * Clears loading and records the attempt time. Once bannerLoadFailCount is above maxLoadRetry
     * it stops; otherwise it clears bannerReady, calls loadBanner and then counts the failure.
     * That load is posted after bannerDelay, so the count is raised before the task runs.
     */
    void onBannerLoadFail(String tag,int code) {
        Logger.i(logTag,tag + " onBannerLoadFail");
        bannerLoadStarted = false;
        long singleEnd = System.currentTimeMillis();
        bannerSingleLoadTime = TimeUtils.elapsed(bannerSingleStart, singleEnd);
        Logger.i(logTag,tag + " onBannerLoadFail " + bannerSingleLoadTime);
        bannerLoading = false;
        screenParameterGroup.showMessage("onBannerAdLoadFail", tag, code);
        //超过最大加载次数
        if (bannerLoadFailCount > maxLoadRetry) {
            Logger.i(logTag,tag + " banner 超过最大失败次数了,不统计到c++");
            return;
        }
        bannerReady = false;
        loadBanner();
        bannerLoadFailCount = bannerLoadFailCount + 1;
    }

    /**
     * Same cap as banner, but the count is raised before loadFullscreen and fullscreenReady is
     * left as it is. Note that the message carries getAdKey() where the banner and video versions
     * carry tag.
     */
    void onFullscreenLoadFail(String tag,int code) {
        Logger.i(logTag,tag + " onFullscreenLoadFail");
        Logger.i(logTag,tag + "onFullscreenLoadFail fullscreenSingleLoadStart = " + fullscreenSingleStart);
        fullscreenLoadStarted = false;
        long singleEnd = System.currentTimeMillis();
        fullscreenSingleLoadTime = TimeUtils.elapsed(fullscreenSingleStart, singleEnd);
        Logger.i(logTag,tag + " onFullscreenLoadFail " + fullscreenSingleLoadTime);
        fullscreenLoading = false;
        screenParameterGroup.showMessage("onFullscreenAdLoadFail", getAdKey(), code);
        //超过最大加载次数
        if (fullscreenLoadFailCount > maxLoadRetry){
            Logger.i(logTag,tag + " fullscreen 超过最大失败次数了,不统计到c++");
            return;
        }
        fullscreenLoadFailCount = fullscreenLoadFailCount + 1;
        //重新发起开始加载请求，并加入队列
        loadFullscreen();
    }

    /**
     * Only records the attempt time; it sends no message, clears no loading or ready flag and
     * queues no retry.
     */
    void onStartScreenLoadFail(String tag) {
        Logger.i(logTag,tag + " onStartScreenLoadFail");
        startScreenLoadStarted = false;
        long singleEnd = System.currentTimeMillis();
        startScreenSingleLoadTime = TimeUtils.elapsed(startScreenSingleStart, singleEnd);
        Logger.i(logTag,tag + " onStartScreenLoadFail " + startScreenSingleLoadTime);
    }

    /**
     * No retry cap applies here: every failure clears videoLoading first, so canLoadVideo passes,
     * and another load is queued after videoRetryDelay.
     */
    void onVideoLoadFail(String tag,int code) {
        Logger.i(logTag,tag + " onVideoLoadFail");
        videoLoadStarted = false;
        videoReady = false;
        long singleEnd = System.currentTimeMillis();
        videoSingleLoadTime = TimeUtils.elapsed(videoSingleStart, singleEnd);
        Logger.i(logTag,tag + " onVideoLoadFail " + videoSingleLoadTime);
        videoLoading = false;
        screenParameterGroup.showMessage("onVideoAdLoadFail", tag, code);
        loadVideo(videoRetryDelay);
    }

    //banner 完成加载
    void onBannerLoadSuccess(String tag) {
        Logger.i(logTag,tag + " onBannerLoadSuccess");
        long singleEnd = System.currentTimeMillis();
        bannerLoadStarted = false;
        //单次加载时间
        bannerSingleLoadTime = TimeUtils.elapsed(bannerSingleStart, singleEnd);
        Logger.i(logTag,tag + " onBannerLoadSuccess " + bannerSingleLoadTime);
        //请求成功的时间
        bannerRequestStarted = false;
        bannerRequestSuccessTime = TimeUtils.elapsed(bannerRequestStart, singleEnd);
        EventTracker.sendEvent("A_Banner_request_success_time", tag + requestTimeSuffix + bannerRequestSuccessTime);
        bannerLoading = false;
        bannerReady = true;
        screenParameterGroup.showMessage("onBannerAdReceive", tag);
        //如果在当前activity中，banner广告未曾展示，马上展示
        if(BannerState.showOnLoad){
            if(!BannerState.bannerShown && AdScheduler.isAllowAd()){
                Logger.d(logTag,tag + " onBannerLoaded ");
                BannerState.bannerShown = true;
                showBanner();
            }
        }
    }
    //插屏 完成加载
    void onFullscreenLoadSuccess(String tag) {
        Logger.i(logTag,tag + " onFullscreenLoadSuccess");
        long singleEnd = System.currentTimeMillis();
        Logger.i(logTag,tag + " onFullscreenLoadSuccess fullscreenSingleLoadStart = " + fullscreenSingleStart);
        //单次加载时间
        fullscreenSingleLoadTime = TimeUtils.elapsed(fullscreenSingleStart, singleEnd);
        //请求成功的时间
        fullscreenRequestSuccessTime= TimeUtils.elapsed(fullscreenRequestStart, singleEnd);
        Logger.i(logTag,tag + " fullscreenRequestSuccessTime " + fullscreenRequestSuccessTime);
        EventTracker.sendEvent("A_Fullscreen_request_success_time", getAdKey() + requestTimeSuffix + fullscreenRequestSuccessTime);
        //fullscreenLoadStarted置false,fullscreenReady置true
        fullscreenLoadStarted = false;
        fullscreenRequestStarted = false;
        fullscreenLoading = false;
        fullscreenReady = true;
        screenParameterGroup.showMessage("onFullscreenAdReceive", getAdKey());
        AdScheduler.fullscreenLoaded = true ;
    }

    /**
     * Only records times and sends an event; startScreenReady and startScreenLoading are left
     * unchanged here.
     */
    void onStartScreenLoadSuccess(String tag) {
        Logger.i(logTag,tag + " onStartScreenLoadSuccess");
        long singleEnd = System.currentTimeMillis();
        //单次加载时间
        startScreenSingleLoadTime = TimeUtils.elapsed(startScreenSingleStart, singleEnd);
        //请求成功的时间
        startScreenRequestSuccessTime= TimeUtils.elapsed(startScreenRequestStart, singleEnd);
        Logger.i(logTag,tag + " startScreenRequestSuccessTime " + startScreenRequestSuccessTime);
        EventTracker.sendEvent("A_StartScreen_request_success_time", getAdKey() + requestTimeSuffix + startScreenRequestSuccessTime);
        startScreenLoadStarted = false;
        startScreenRequestStarted = false;
    }

    //video 完成加载
    void onVideoLoadSuccess(String tag) {
        Logger.i(logTag,tag + " onVideoLoadSuccess");
        long singleEnd = System.currentTimeMillis();
        //单次加载时间
        videoSingleLoadTime = TimeUtils.elapsed(videoSingleStart, singleEnd);
        //请求成功的时间
        videoRequestSuccessTime= TimeUtils.elapsed(videoRequestStart, singleEnd);
        Logger.i(logTag,tag + " videoRequestSuccessTime " + videoRequestSuccessTime);
        //增加日志
        Logger.d("A_Video_request_success_time", "单次:" + TimeUtils.formatTime(videoSingleStart) + "||" + TimeUtils.formatTime(singleEnd));
        Logger.d("A_Video_request_success_time", "单次:" + TimeUtils.formatDate(new Date(videoSingleStart)) + "||" + TimeUtils.formatDate(new Date(singleEnd)));
        Logger.d("A_Video_request_success_time", "综合:" + TimeUtils.formatTime(videoRequestStart) + "||" + TimeUtils.formatTime(singleEnd));
        Logger.d("A_Video_request_success_time", "综合:" + TimeUtils.formatDate(new Date(videoRequestStart)) + "||" + TimeUtils.formatDate(new Date(singleEnd)));
        EventTracker.sendEvent("A_Video_request_success_time", getAdKey() + requestTimeSuffix + videoRequestSuccessTime);
        //videoLoadStarted置false,videoReady置true
        videoLoadStarted = false;
        videoRequestStarted = false;
        videoLoading = false;
        videoReady = true;
        screenParameterGroup.showMessage("onVideoAdReceive", getAdKey());
    }

    /**
     * Suspends the AdScheduler timer and clears readiness, but does not reload; the next load
     * comes from onVideoHidden.
     */
    protected void onVideoDisplayed() {
        AdScheduler.suspendTimer();
        videoReady = false;
        screenParameterGroup.showMessage("onVideoAdDisplayed", getAdKey());
    }

    /**
     * Clears readiness so that canLoadVideo passes, then queues a load after videoDelay.
     */
    protected void onVideoHidden() {
        screenParameterGroup.showMessage("onVideoAdHidden", getAdKey());
        videoReady = false;
        loadVideo();
    }

    protected void onVideoClicked() {
        screenParameterGroup.showMessage("onVideoAdClicked", getAdKey());
        EventTracker.onAdClick(activity);
    }

    /**
     * Reports completion to RewardManager with false, whereas onFullscreenCompleted passes true.
     */
    protected void onVideoCompleted() {
        screenParameterGroup.showMessage("onVideoCompleted");
        RewardManager.getInstance().onAdCompleted(this,false);
    }

    protected void resetVideoReady() {
       resetVideoReady(false);
    }

    /**
     * A true argument reloads after videoDelay and a false one after videoRetryDelay; both suspend
     * the AdScheduler timer first.
     */
    protected void resetVideoReady(boolean fixInterval) {
        AdScheduler.suspendTimer();
        videoReady = false;
        this.loadVideo(fixInterval?videoDelay:videoRetryDelay);
    }

    public abstract void onActivityCreate();

    protected abstract void requestBannerAd();

    protected abstract void requestVideoAd();

    protected abstract void showStartScreenAd();

    protected abstract void requestStartScreenAd();

    protected abstract void showFullscreenAd();

    protected abstract void showVideoAd();

    protected abstract void requestFullscreenAd();

    /**
     * Clears readiness on open without reloading; onFullscreenClose is what queues the next load.
     */
    protected void onFullscreenOpen() {
        fullscreenReady = false;
        screenParameterGroup.showMessage("onFullscreenAdOpen", getAdKey());
    }

    protected void onFullscreenClose() {
        screenParameterGroup.showMessage("onFullscreenAdClose", getAdKey());
        fullscreenReady = false;
        loadFullscreen();
    }

    protected void onFullscreenClicked() {
        screenParameterGroup.showMessage("onFullscreenAdClicked");
    }

    protected void onFullscreenCompleted() {
        screenParameterGroup.showMessage("onFullscreenAdCompleted");
        RewardManager.getInstance().onAdCompleted(this,true);
    }

    /**
     * Clearing fullscreenReady first is needed, because canLoadFullscreen refuses while it is
     * true.
     */
    protected void resetFullscreenReady(){
        fullscreenReady = false;
        loadFullscreen();
    }
    public void onCloseVideo(boolean isFullscreen) {

    }
    /**
     * A non-empty server value decides; otherwise the local "enable_optimize_video_interval" entry
     * does. Both compare case-sensitively with "true". When enabled, it stamps
     * lastVideoIntervalTime through markVideoInterval.
     */
    protected void checkVideoIntervalOptimize() {
        String serverValue = AdScheduler.getServerConfig("EnableCalcFullAdIntervalByHideAdView", null);
        Logger.d("cinpe", "EnableCalcFullAdIntervalByHideAdView = " + serverValue);
        boolean isEnableInterval;
        if(TextUtils.isEmpty(serverValue)){
            Logger.d("cinpe", "[BaseAd] 走本地控制");
            isEnableInterval = AppUtils.getInfoByKey("enable_optimize_video_interval").equals("true");
        }else{
            isEnableInterval = serverValue.equals("true");
            Logger.d("cinpe", "[BaseAd] 走服务端控制 isEnableInterval="+isEnableInterval);
        }
        if (isEnableInterval) {
            Logger.d("cinpe", "[开][BaseAd]" + AppUtils.getInfoByKey("enable_optimize_video_interval"));
            markVideoInterval();
        } else {
            Logger.d("cinpe", "[关][BaseAd]" + AppUtils.getInfoByKey("enable_optimize_video_interval"));
        }
    }

    protected void onStartScreenShow() {
        Logger.d(logTag, getAdKey() + "doOnStartScreenShow");
        EventTracker.sendEvent("Ad_StartscreenAd_onStartscreenAdShow", getAdKey());
    }

    public void setDismissListener(StartScreenDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Forwards the dismissal only when a listener was set through setDismissListener.
     */
    protected void onStartScreenDismiss() {
        Logger.d(logTag, getAdKey() + " doOnStartScreenDismiss: " + dismissListener);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * One container is shared by all instances, since both fields are static. It is created on the
     * activity passed in, and created again when a later call passes another activity.
     */
    public RelativeLayout getOrCreateContainer(Activity activity) {

        // A finishing activity gets no container, and the shared one is left as it is.
        if (activity != null && activity.isFinishing()) {
            return null;
        }

        // A container on an earlier activity lets go of its views and is replaced.
        if (screenContainer != null && activity != null && screenContainer.getContext() != activity) {
            screenContainer.removeAllViews();
            screenContainer = null;
        }
        if (screenContainer == null) {
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            // params is static, so each new container adds this same rule to it again.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            screenContainer = new RelativeLayout(activity);
            // addContentView places the container above the activity's existing content, filling
            // the whole window.
            activity.addContentView(screenContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return screenContainer;
    }

    /**
     * Static, so a call from any adapter updates the shared lastVideoIntervalTime.
     */
    public static void markVideoInterval() {
        lastVideoIntervalTime = System.currentTimeMillis();
    }
    public static void setDebug(boolean debug) {

    }

    /**
     * The order of checks matters. An ads-not-allowed state queues RetryFullscreenLoadTask after
     * authRetryDelay before anything else is checked. A failed isAdConditionMet pushes the fail
     * count past maxLoadRetry, so load failures stop retrying. Only when every check passes does
     * it claim the load by setting fullscreenLoading.
     */
    public boolean canLoadFullscreen(String tag){

        if(!AdScheduler.isAllowAd()){
            //重新发起开始加载请求，并加入队列
            Logger.d(logTag,"Load, but is not AllowAd");
            AdScheduler.post(new RetryFullscreenLoadTask(this), authRetryDelay);
            return false;
        }
        if (!isAdConditionMet()) {
            Logger.i(logTag,tag+"广告不符合loadFullscreen条件");
            fullscreenLoadFailCount = maxLoadRetry + 1;
            return false;
        }
        if(!sdkInited){
            Logger.i(logTag,tag+ " sdk not inited");
            return false;
        }
        if(fullscreenReady){
            Logger.i(logTag,tag + "fullscreen广告已经准备就绪 isFullscreenLoadReady 为true");
            return false;
        }
        if (fullscreenLoading) {
            Logger.i(logTag,tag + "已存在loadFullscreen任务进行中");
            return false;
        }
        fullscreenLoading = true;
        return true;
    }

    /**
     * Mirrors canLoadFullscreen for banners: a retry task is queued when ads are not allowed, the
     * fail count is capped when the condition fails, and bannerLoading is set on success.
     */
    public boolean canLoadBanner(String tag){

        if(!AdScheduler.isAllowAd()){
            //重新发起开始加载请求，并加入队列
            AdScheduler.post(new RetryBannerLoadTask(this), authRetryDelay);
            return false;
        }
        if (!isAdConditionMet()) {
            Logger.i(logTag,tag+"广告不符合loadBanner条件");
            bannerLoadFailCount = maxLoadRetry + 1;
            return false;
        }
        if(!sdkInited){
            Logger.i(logTag,tag+ "Banner广告sdk未初始化");
            return false;
        }
        if(bannerReady){
            Logger.i(logTag,tag + "Banner广告已经准备就绪 isBannerLoadReady 为true");
            return false;
        }
        if (bannerLoading) {
            Logger.i(logTag,tag +"已存在loadVideo任务进行中");
            return false;
        }
        bannerLoading = true;
        return true;
    }

    /**
     * Has no AdScheduler.isAllowAd() gate and no fail-count change; only the condition, SDK, ready
     * and loading checks apply.
     */
    public  boolean canLoadVideo(String tag){
        if (!isAdConditionMet()) {
            Logger.i(logTag,tag+"广告不符合loadVideo条件");
            return false;
        }
        if(!sdkInited){
            Logger.i(logTag,tag+ "Video广告sdk未初始化");
            return false;
        }
        if(videoReady){
            Logger.i(logTag,tag + "Video广告已经准备就绪 isVideoLoadReady 为true");
            return false;
        }
        if (videoLoading) {
            Logger.i(logTag,tag +"已存在loadVideo任务进行中");
            return false;
        }
        videoLoading = true;
        return true;
    }

    /**
     * Checks only SDK, ready and loading state, and logs with adName rather than getAdKey().
     */
    public  boolean canLoadStartScreen(){
        if(!sdkInited){
            Logger.i(logTag,adName+ "StartScreen广告sdk未初始化");
            return false;
        }
        if(startScreenReady){
            Logger.i(logTag,adName + "StartScreen广告已经准备就绪 isVideoLoadReady 为true");
            return false;
        }
        if (startScreenLoading) {
            Logger.i(logTag,adName +"已存在StartScreen任务进行中");
            return false;
        }
        startScreenLoading = true;
        return true;
    }

    // 广告是否可以被加载
    public boolean isAdConditionMet() {

        if(isAdAllowed()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * config must be assigned before this runs. App id and key always use level 1, group 1.
     * Placement ids use level 1 with the key group, and unit ids use adType as the level.
     */
    protected void loadConfig(Activity act) {
        // App id and key use level 1 and group 1 regardless of keyGroup or adType.
        config.appId = getConfigValue(act, "_app_id", 1, 1);
        config.appKey = getConfigValue(act, "_app_key", 1, 1);
        int keyGroup  = 1;
        // The key group comes from AppUtils.getKeyGroup only when multigroup keys are switched on;
        // otherwise it stays 1.
        if("true".equals(AppUtils.getInfoByKey("is_use_multigroup_key"))) {
            keyGroup =AppUtils.getKeyGroup();
        }
        config.fullscreenPlacementId = getConfigValue(act, "_fullscreen_placement_id", 1, keyGroup);
        config.videoPlacementId = getConfigValue(act, "_video_placement_id", 1, keyGroup);
        config.bannerPlacementId = getConfigValue(act, "_banner_placement_id", 1, keyGroup);
        config.fullscreenId = getConfigValue(act, "_fullscreen_id", adType, keyGroup);
        config.videoId = getConfigValue(act, "_video_id", adType, keyGroup);
        config.bannerId = getConfigValue(act, "_banner_id", adType, keyGroup);
        config.startScreenId = getConfigValue(act, "_startscreen_id", adType, keyGroup);
    }
    /**
     * Builds the key as the lowercase adName plus the suffix plus "_L" L "_G" G. For example,
     * "Foo", "_app_id", 1 and 1 give "foo_app_id_L1_G1", with "Foo_L1_G1" passed as the server
     * default. The local AppUtils value is used only when AdScheduler.getServerConfig returns
     * null.
     */
    protected String getConfigValue(Activity activity, String suffix, int L, int G) {
        String keySuffix = "_L" + L + "_G" + G;
        String configKey = adName.toLowerCase() + suffix + keySuffix;
        String value = AdScheduler.getServerConfig(configKey, adName + keySuffix);
        if (value == null) {
            value = AppUtils.getInfoByKey(configKey, activity);
        }
        return value;
    }

    /**
     * Reads the second entry of SystemInfoHelper.getMemoryInfo and parses it only if it contains
     * "MB", for example "512MB" gives 512.0. Any other text, or any exception such as a short
     * array or an unparsable number, leaves the result at -1.
     */
    protected float getMemoryMb(Activity activity){
        float memoryMb = -1;
        try{
            String[] memInfo = SystemInfoHelper.getMemoryInfo(activity);
            String memory = memInfo[1];
            if(memory.indexOf("MB")!=-1){
                memoryMb = Float.valueOf(memory.replace("MB",""));
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return memoryMb;
    }
}
