/*
 * Connects BaseAd's fullscreen calls to the postitial object of the AdApplication instance, and
 * lets PlatformLoadListener drive those calls from AdController events. initAdSdk must run first,
 * because it captures application from the current activity and registers the listener. Until it
 * has run, requestFullscreenAd and showFullscreenAd only log. No setup method succeeds, so no SDK
 * object is ever created for any format.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.util.Log;

import game.sdk.data.screenParameterGroup;
import game.sdk.data.app.AdApplication;
import lorvoTo.subtypeMosGu.daTa.flBoolean.AdController;
import lorvoTo.subtypeMosGu.daTa.flBoolean.PlatformEventListener;

/**
 * Load and show are delegated to application.postitial. Every status query here returns false, and
 * every lifecycle hook does nothing.
 */
public class WelreNexAdapter extends BaseAd {
    private final String platformName = "WelreNex";
    private long lastRequestTime = 0;
    /**
     * Public and set only in initAdSdk; it stays null until then, or when no activity was current
     * at that time.
     */
    public AdApplication application;
    private static final long LOAD_TIMEOUT_MS = 60 * 1000;

    /**
     * Created with the adapter; initAdSdk registers this same object with AdController.
     */
    private PlatformEventListener loadListener= new PlatformLoadListener(this);

    public final String logTag = WelreNexAdapter.class.getName();

    public WelreNexAdapter(Activity activity, int type) {
        // adType, adName and config are all set before loadConfig(activity) runs.
        adType = type;
        adName = platformName;
        config = new AdConfig();
        loadConfig(activity);
    }

    /**
     * 取得應用實例
     */
    @Override
    protected void initAdSdk() {
        // With no current activity, application stays null, and loadAd and showAd then only log.
        if (screenParameterGroup.getCurrentActivity() != null) {
            // The Application must be an AdApplication, or this cast throws ClassCastException.
            application = (AdApplication) screenParameterGroup.getCurrentActivity().getApplication();
        }
        //註冊平台事件監聽
        AdController.getInstance().registerListener(loadListener);
    }

    @Override
    protected boolean setupFullscreen(Activity activity) {
        // Every setup method returns false; fullscreen load and show go to postitial without any
        // setup object.
        return false;
    }

    @Override
    protected boolean setupVideo(Activity activity) {
        return false;
    }

    @Override
    protected boolean setupBanner(Activity activity) {
        return false;
    }

    /**
     * The video, banner and splash request and show methods are all empty.
     */
    @Override
    protected void showVideoAd() {

    }

    @Override
    protected void requestVideoAd() {

    }

    @Override
    protected void requestBannerAd() {

    }

    @Override
    protected void requestStartScreenAd() {

    }

    @Override
    protected void showStartScreenAd() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityCreate() {

    }

    @Override
    protected boolean setupStartScreen(Activity activity) {
        return false;
    }


    /**
     * 緩載全屏廣告。
     */
    @Override
    protected void requestFullscreenAd() {
        // Both application and postitial are checked, since either one may be null.
        if(application != null && application.postitial != null){
            // Each call forwards straight to postitial; while PlatformLoadListener's auto-test is
            // on, this runs on code 10 and again on each code 6.
            application.postitial.requestAd();
        } else {
            // Logs the application reference, so the line shows null when initAdSdk found no
            // activity.
            Log.i(logTag, "postitial:"+application);
        }
    }

    @Override
    protected void showFullscreenAd() {
        if(application != null && application.postitial != null && screenParameterGroup.getCurrentActivity() != null){
            // Shown over whichever activity is current at call time, which may differ from the one
            // that supplied application.
            application.postitial.show(screenParameterGroup.getCurrentActivity());
            // fullscreenLoading is set only after show() returns, and only on this path.
            fullscreenLoading = true;
        } else {
            Log.i(logTag, "postitial:"+application+",myActivity:"+screenParameterGroup.getCurrentActivity()+",loading:");
        }

    }

    /**
     * 全屏廣告否是可以顯示。
     */
    @Override
    public boolean isFullscreenReady() {
        // Always false, whatever state postitial is in.
        return false;
    }

    @Override
    public boolean isVideoReady() {
        // Like isFullscreenReady, the video and banner queries are fixed at false.
        return false;
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public Object getBannerView() {
        return null;
    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityStop() {
    }

    /**
     * Public, with an empty body; it touches neither application nor the registered listener.
     */
    public void release() {

    }
}
