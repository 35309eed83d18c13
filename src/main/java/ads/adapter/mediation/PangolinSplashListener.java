/*
 * Receives Pangolin splash load results and records them on the PangolinAdapter. An error or
 * timeout clears startScreenLoaded and reports a load failure. A non-null ad is reported as a
 * success, then its view is stored and an interaction listener is attached.
 */
package ads.adapter.mediation;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

class PangolinSplashListener implements TTAdNative.SplashAdListener {
    final PangolinAdapter adapter;

    PangolinSplashListener(PangolinAdapter pangolinAdapter) {
        adapter = pangolinAdapter;
    }

    @Override
    @MainThread
    public void onError(int code, String message) {
        Logger.info(PangolinAdapter.TAG, adapter.getAdKey() + " loadSplashAd  onError: " + code + ",message:" + message);
        adapter.startScreenLoaded = false;
        //请求开屏广告失败
        adapter.onStartScreenLoadFail(adapter.getAdKey());
        // Code and message are joined with no separator, and the time is taken from
        // videoSingleLoadTime. For example, code 40001 with message "x" gives
        // "40001x_requestTime_" followed by that time.
        EventTracker.sendEvent("A_Pangolin_onStartScreenAd_Error", code + message + "_requestTime_" + adapter.videoSingleLoadTime);
    }

    @Override
    @MainThread
    public void onTimeout() {
        Logger.info(PangolinAdapter.TAG, adapter.getAdKey() + " loadSplashAd  onTimeout: ");
        adapter.startScreenLoaded = false;
        //请求开屏广告失败
        adapter.onStartScreenLoadFail(adapter.getAdKey());
        EventTracker.sendEvent("A_Pangolin_onStartScreenAd_Timeout", null);
    }

    @Override
    @MainThread
    public void onSplashAdLoad(TTSplashAd ad) {
        Logger.info(PangolinAdapter.TAG, adapter.getAdKey() + " 开屏广告请求成功 ad==" + ad);
        // A null ad returns without reporting success or failure, and startScreenLoaded keeps its
        // previous value.
        if (ad == null) {
            return;
        }
        // Success is reported before startScreenLoaded and startScreenView are set. Anything
        // onStartScreenLoadSuccess reads synchronously therefore still sees their old values.
        adapter.onStartScreenLoadSuccess(adapter.getAdKey());
        EventTracker.sendEvent("A_Pangolin_onStartScreenAd_Received", null);
        //请求开屏广告 成功,可以调用展示了
        adapter.startScreenLoaded = true;
        adapter.startScreenView = ad.getSplashView();
        // The interaction listener is given this listener, not the adapter.
        ad.setSplashInteractionListener(new PangolinSplashInteractionListener(this));
    }
}
