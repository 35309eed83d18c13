package ads.adapter.mediation;

import android.app.Activity;
import android.util.Log;

import lorvoTo.objectSoftware.deDefIncrement.ActivityHolder;
import game.sdk.data.app.AdApplication;
import lorvoTo.subtypeMosGu.daTa.flBoolean.AdController;
import lorvoTo.subtypeMosGu.daTa.flBoolean.PlatformEventListener;

/**
 * Load and show are delegated to application.postitial. Every status query here returns false, and
 * every lifecycle hook does nothing.
 */
public class InterstitialAdapter extends BaseAd {
    private final String platformName = "WelreNex";
    private long lastRequestTime = 0;
    public AdApplication application;
    private static final long LOAD_TIMEOUT_MS = 60 * 1000;

    private PlatformEventListener loadListener= new PlatformLoadListener(this);

    public final String logTag = InterstitialAdapter.class.getName();

    public InterstitialAdapter(Activity activity, int type) {
        // adType, adName and callback are all set before loadConfig(activity) runs.
        adType = type;
        adName = platformName;
        callback = new AdConfig();
        loadConfig(activity);
    }

    /**
     * 取得應用實例
     */
    @Override
    public void initAd() {
        // With no current activity, application stays null, and loadAd and showAd then only log.
        if (ActivityHolder.currentActivity != null) {
            // The Application must be an AdApplication, or this cast throws ClassCastException.
            application = (AdApplication) ActivityHolder.currentActivity.getApplication();
        }
        //註冊平台事件監聽
        AdController.getInstance().registerListener(loadListener);
    }

    @Override
    protected boolean canLoad(Activity activity) {
        return false;
    }

    @Override
    protected boolean shouldReload(Activity activity) {
        return false;
    }

    @Override
    protected boolean canShow(Activity activity) {
        return false;
    }

    @Override
    protected void onAdFailed() {

    }

    @Override
    protected void onAdLoaded() {

    }

    @Override
    protected void onAdLoading() {

    }

    @Override
    protected void onAdOpened() {

    }

    @Override
    protected void onAdClosed() {

    }

    @Override
    protected void onResume() {

    }

    @Override
    protected void onPause() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void destroy() {

    }

    @Override
    protected boolean isValid(Activity activity) {
        return false;
    }


    /**
     * 緩載全屏廣告。
     */
    @Override
    public void loadAd() {
        // Both application and postitial are checked, since either one may be null.
        if(application != null && application.postitial != null){
            application.postitial.requestAd();
        } else {
            Log.i(logTag, "postitial:"+application);
        }
    }

    @Override
    public void showAd() {
        if(application != null && application.postitial != null && ActivityHolder.currentActivity != null){
            application.postitial.show(ActivityHolder.currentActivity);
            // fullscreenLoading is set only after show() returns, and only on this path.
            fullscreenLoading = true;
        } else {
            Log.i(logTag, "postitial:"+application+",myActivity:"+ActivityHolder.currentActivity+",loading:");
        }

    }

    /**
     * 全屏廣告否是可以顯示。
     */
    @Override
    public boolean isReady() {
        // Always false, whatever state postitial is in.
        return false;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public Object getAdView() {
        return null;
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {

    }
}
