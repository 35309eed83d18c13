/*
 * Connects the KuaiShou ad SDK to BaseAd, covering fullscreen and rewarded video only: the banner
 * and start-screen setups return false, and their request and show methods do nothing. The
 * constructor builds the interaction listeners and calls loadConfig; initAdSdk then starts the SDK
 * with the configured appId. setupFullscreen and setupVideo turn numeric placement ids into
 * KsScene objects, and the request methods load ads with those scenes, so a setup must succeed
 * before its request. The ready checks and show methods read the rewardAd and fullscreenAd fields,
 * and both checks return false while those fields are null.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import lorvoTo.objectSoftware.support.log.Logger;

public class KuaiShouAdapter extends BaseAd
{

    /**
     * Read by isVideoReady and showVideoAd; it is package-visible and is not assigned anywhere in
     * this class.
     */
    KsRewardVideoAd rewardAd;
    /**
     * Read by isFullscreenReady and showFullscreenAd; like rewardAd, it is package-visible and
     * never assigned in this class.
     */
    KsFullScreenVideoAd fullscreenAd;
    /**
     * Built by setupVideo and used by requestVideoAd; it stays null until a setupVideo call
     * succeeds.
     */
    private KsScene rewardScene;
    private KsScene fullscreenScene;
    /**
     * Both listeners are created once in the constructor and attached to the loaded ad just before
     * each show.
     */
    private KsRewardVideoAd.RewardAdInteractionListener rewardListener;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullscreenListener;
    private final String sdkName = "KuaiShou";
    static final String TAG = "krqkir.rwwkqhrl.qqrmkqizq.wzwxqwzimzlh.tutzqMysrsx";


    public KuaiShouAdapter(Activity activity, int adType)
    {
        fullscreenListener = new KsFullscreenListener(this);
        rewardListener = new KuaiShouRewardListener(this);
        // A fresh AdConfig replaces config before loadConfig(activity) runs, so loadConfig works
        // on this new instance.
        super.adType = adType;
        adName = "KuaiShou";
        config = new AdConfig();
        loadConfig(activity);
    }

    @Override
    protected void initAdSdk()
    {
        // With no activity or no appId the method returns early, so the SDK is not initialised and
        // onSdkInitStart is not called.
        if(activity==null){
            Logger.log(TAG, (new StringBuilder()).append("init kuaishou sdk failed, because activity is null").toString());
            return;
        }
        if(TextUtils.isEmpty(config.appId))
        {
            Logger.log(TAG, (new StringBuilder()).append(getAdKey()).append(" appid is null, init failed").toString());
            return;
        }
        // WebView data directories must differ between processes on Android P and later
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            String processName = Application.getProcessName();
            // The main process, whose name equals the package name, keeps the default WebView
            // directory; only other processes get their name as a suffix.
            if(!activity.getPackageName().equals(processName))
                WebView.setDataDirectorySuffix(processName);
        }
        // Uses the application context so the SDK does not hold the activity; the SDK is marked
        // started once it is initialised.
        KsAdSDK.init(activity.getApplicationContext(), (new com.kwad.sdk.api.SdkConfig.Builder()).appId(config.appId).showNotification(true).debug(true).build());
        onSdkInitStart();
    }

    @Override
    protected boolean setupFullscreen(Activity activity){
        Logger.logDebug(TAG, (new StringBuilder()).append(getAdKey()).append((new StringBuilder()).append("initFullscreenAd() start").toString()).toString());
        if(TextUtils.isEmpty(config.fullscreenId))
        {
            Logger.log(TAG, (new StringBuilder()).append(getAdKey()).append(" init Fullscreen failed, bacause fullscreenKey is null").toString());
            return false;
        }
        try
        {
            // Long.valueOf parses the id as a decimal long, so "12345" builds a scene for 12345;
            // "abc", or a value outside the long range, throws NumberFormatException and setup
            // returns false, leaving fullscreenScene unchanged.
            fullscreenScene = (new com.kwad.sdk.api.KsScene.Builder(Long.valueOf(config.fullscreenId).longValue())).build();
            return true;
        }
        catch(NumberFormatException e)
        {
            Logger.log(TAG, e.toString());
            return false;
        }
    }

    @Override
    protected boolean setupStartScreen(Activity activity){
        Logger.logDebug(TAG, (new StringBuilder()).append(getAdKey()).append((new StringBuilder()).append("initStartScreenAd() start").toString()).toString());
        // Start-screen ads are unsupported here: the setup logs and then always returns false.
        return false;
    }

    @Override
    protected void showStartScreenAd(){

    }

    @Override
    protected boolean setupBanner(Activity activity)
    {
        // Banners are unsupported, which matches isBannerReady returning false and getBannerView
        // returning null.
        return false;
    }

    @Override
    protected boolean setupVideo(Activity activity)
    {
        Logger.logDebug(TAG, (new StringBuilder()).append(getAdKey()).append((new StringBuilder()).append("initVideoAd() start").toString()).toString());
        if(TextUtils.isEmpty(config.videoId))
        {
            Logger.log(TAG, (new StringBuilder()).append(getAdKey()).append(" init Video failed, bacause VideoKey is null").toString());
            return false;
        }
        try
        {
            // Same rule as the fullscreen key: a non-numeric videoId returns false and leaves
            // rewardScene unchanged.
            rewardScene = (new com.kwad.sdk.api.KsScene.Builder(Long.valueOf(config.videoId).longValue())).build();
        }
        catch(NumberFormatException e)
        {
            Logger.log(TAG, e.toString());
            return false;
        }
        // True is reached only after rewardScene has been built from a numeric videoId.
        return true;
    }

    @Override
    protected void requestFullscreenAd()
    {
        // Uses the scene built by setupFullscreen; the load result arrives in
        // KuaiShouFullScreenLoadListener.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(fullscreenScene, new KuaiShouFullScreenLoadListener(this));
    }

    /**
     * Lifecycle hooks are empty because this adapter has no activity-bound state to update.
     */
    @Override
    public void onActivityStart()
    {
    }

    @Override
    public void onActivityDestroy()
    {
    }

    @Override
    protected void requestVideoAd(){
        // Loads with rewardScene, which is still null if setupVideo never succeeded; the result is
        // delivered to KsRewardVideoLoadListener.
        KsAdSDK.getLoadManager().loadRewardVideoAd(rewardScene, new KsRewardVideoLoadListener(this));
    }

    @Override
    public boolean isFullscreenReady()
    {
        // Ready means that an ad object exists and the SDK reports it enabled through isAdEnable;
        // the answer is also logged at debug level.
        if(fullscreenAd != null)
        {
           boolean cansShow = fullscreenAd.isAdEnable();
            Logger.logDebug(TAG, (new StringBuilder()).append(getAdKey()).append(" isFullscreenCanShow:").append(cansShow).toString());
            return cansShow;
        } else
        {
            return false;
        }
    }

    @Override
    public boolean isBannerReady()
    {
        return false;
    }

    @Override
    public boolean isVideoReady()
    {
        if(rewardAd != null)
        {
            boolean cansShow = rewardAd.isAdEnable();
            Logger.logDebug(TAG, (new StringBuilder()).append(getAdKey()).append(" isVideoCanShow:").append(cansShow).toString());
            return cansShow;
        } else
        {
            return false;
        }
    }

    @Override
    protected void showFullscreenAd(){

        // When the ad is not ready or there is no activity, nothing is shown and nothing is
        // reported. The listener is attached right before the show so callbacks reach
        // fullscreenListener, and the second argument is passed as null.
        if(isFullscreenReady()&&activity!=null){
            fullscreenAd.setFullScreenVideoAdInteractionListener(fullscreenListener);
            fullscreenAd.showFullScreenVideoAd(activity, null);
        }
    }

    @Override
    protected void showVideoAd(){
        // Same guard as showFullscreenAd: the call does nothing unless a reward ad is enabled and
        // an activity is present.
        if(isVideoReady()&&activity!=null){
            rewardAd.setRewardAdInteractionListener(rewardListener);
            rewardAd.showRewardVideoAd(activity, null);
        }
    }

    @Override
    public void requestStartScreenAd()
    {
    }

    @Override
    public void requestBannerAd()
    {
    }

    @Override
    public void onActivityCreate()
    {
    }

    @Override
    public void onActivityPause()
    {
    }

    @Override
    public void onActivityResume()
    {
    }

    @Override
    public void onActivityStop()
    {
    }

    @Override
    public Object getBannerView()
    {
        return null;
    }

}
