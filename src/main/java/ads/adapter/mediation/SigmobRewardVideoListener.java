/*
 * One listener serves both the fullscreen and the reward video placements of a SigmobAdapter. Each
 * callback compares placementId with config.fullscreenId and config.videoId and forwards to the
 * matching adapter hooks, sending analytics events along the way. The two checks are separate ifs
 * rather than else-if, so both paths would run if the two ids were equal. An id matching neither
 * only produces logs, in the load-success case.
 */
package ads.adapter.mediation;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;

import ads.adapter.mediation.listener.SigmobAdListener;

class SigmobRewardVideoListener implements SigmobAdListener {

    final SigmobAdapter adapter;

    SigmobRewardVideoListener(SigmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {

        Logger.debug(adapter.logTag, "placementId = " + placementId);
        // Only this callback trims both ids before comparing, so " abc " matches "abc" here. The
        // other callbacks use plain equals.
        if (adapter.config.fullscreenId.trim().equals(placementId.trim())) {
            adapter.onFullscreenLoadSuccess(adapter.getAdKey());
            Logger.info(adapter.logTag, adapter.getAdKey() + "  recivie fullscreen ad  ");
            EventTracker.sendEvent("A_SigmobAd_FullScreenAd_OnAdReceived","_requestTime_" + adapter.fullscreenSingleLoadTime);

        }
        if (adapter.config.videoId.trim().equals(placementId.trim())) {
            adapter.onVideoLoadSuccess(adapter.getAdKey());
            Logger.info(adapter.logTag, adapter.getAdKey() + " video recivie ad");
            EventTracker.sendEvent("A_SigmobAd_VideoAd_onAdLoad","_requestTime_" + adapter.videoSingleLoadTime);

            // Set directly after onVideoLoadSuccess, so the flag is true when this callback
            // returns.
            adapter.videoReady = true;
        } else {

            // This branch runs for any id that is not the video id, including a fullscreen id that
            // matched above.
            Logger.info(adapter.logTag, adapter.getAdKey() + " BaseProtocol.sSigmobVideoKey = " + adapter.config.videoId);
            Logger.info(adapter.logTag, adapter.getAdKey() + "          placementId   = " + placementId);
        }
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {

        // Preload results only send analytics events and change no adapter state.
        if (adapter.config.fullscreenId.equals(placementId)) {
            Logger.info(adapter.logTag, adapter.getAdKey() + " fullscreen onLoadSuccess:" + Thread.currentThread());
            EventTracker.sendEvent("A_SigmobAd_FullscreenAd_readyDowanLoad","");

        }

        if (adapter.config.videoId.equals(placementId)) {
            Logger.info(adapter.logTag, adapter.getAdKey() + " video onLoadSuccess:" + Thread.currentThread());
            EventTracker.sendEvent("A_SigmobAd_VideoAd_readyDowanLoad","");


        }

    }

    @Override
    public void onVideoAdPreLoadFail(String placementId) {
        if (adapter.config.fullscreenId.equals(placementId)) {
            EventTracker.sendEvent("A_SigmobAd_FullscreenAd_onVideoAdPreLoadFail","");

        }

        if (adapter.config.videoId.equals(placementId)) {
            EventTracker.sendEvent("A_SigmobAd_VideoAd_onVideoAdPreLoadFail","");


        }
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
        if (adapter.config.fullscreenId.equals(placementId)) {
            Logger.info(adapter.logTag, adapter.getAdKey() + " fullscreen onAdShow");
            EventTracker.sendEvent("A_SigmobAde_FullScreenAd_adDisplayed",null);
            adapter.onFullscreenOpen();


        }

        if (adapter.config.videoId.equals(placementId)) {
            adapter.onVideoDisplayed();
            Logger.info(adapter.logTag, adapter.getAdKey() + " video onAdShow");
            EventTracker.sendEvent("A_SigmobAd_VideoAd_onAdOpened",null);

        }
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {
        if (adapter.config.fullscreenId.equals(placementId)) {
            EventTracker.sendEvent("A_SigmobAd_FullScreenAd_onFullscreenAdPlayEnd",null);
            adapter.onFullscreenCompleted();

        }

        // For the video placement, play end only records an event. Completion is decided at close
        // from WindRewardInfo.
        if (adapter.config.videoId.equals(placementId)) {
            EventTracker.sendEvent("A_SigmobAd_FullScreenAd_onVideoAdPlayEnd",null);

        }
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        if (adapter.config.fullscreenId.equals(placementId)) {
            Logger.info(adapter.logTag, adapter.getAdKey() + " fullscreen onFullscreenAdClicked");
            EventTracker.sendEvent("A_SigmobAd_FullScreenAd_onAdClicked",null);
            adapter.onFullscreenClicked();


        }

        if (adapter.config.videoId.equals(placementId)) {
            Logger.info(adapter.logTag, adapter.getAdKey() + " video onVideoAdClicked");
            EventTracker.sendEvent("A_SigmobAd_VideoAd_onAdClicked",null);
            adapter.onVideoClicked();


        }

    }

    @Override
    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
        if (adapter.config.fullscreenId.equals(placementId)) {
            EventTracker.sendEvent("A_SigmobAd_FullScreenAd_onClosed",null);
            // checkVideoIntervalOptimize runs before onFullscreenClose, so it sees the state from
            // before the close hook.
            adapter.checkVideoIntervalOptimize();
            adapter.onFullscreenClose();
        }

        if (adapter.config.videoId.equals(placementId)) {
            // onVideoCompleted fires only when the reward info reports completion, and always
            // before onVideoHidden. A skipped video gets only onVideoHidden.
            if (windRewardInfo.isComplete()) {
                Logger.info(adapter.logTag, adapter.getAdKey() + " video onVideoComplete " + placementId);
                EventTracker.sendEvent("A_SigmobAd_VideoAd_onVideoCompleted",null);
                adapter.onVideoCompleted();
            }
            adapter.onVideoHidden();
            EventTracker.sendEvent("A_SigmobAd_VideoAd_onVideoClosed",null);

        }
    }

    @Override
    public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
        if (adapter.config.videoId.equals(placementId)) {
            // The SDK error code is passed on unchanged and also forms the event value, for
            // example 500 gives "500_requestTime_" followed by the load time.
            adapter.onVideoLoadFail(adapter.getAdKey(), windAdError.getErrorCode());
            Logger.info(adapter.logTag, adapter.getAdKey() + " video onVideoLoadFail errorMsg:" + windAdError.getErrorCode());
            EventTracker.sendEvent("A_SigmobAd_VideoAd_onAdFailedToLoad", windAdError.getErrorCode() + "_requestTime_" + adapter.videoSingleLoadTime);

        }

        if (adapter.config.fullscreenId.equals(placementId)) {
            adapter.onFullscreenLoadFail(adapter.getAdKey(), windAdError.getErrorCode());
            EventTracker.sendEvent("A_SigmobAd_FullScreenAd_onError",windAdError.getErrorCode() + "_requestTime_" + adapter.fullscreenSingleLoadTime);
            Logger.info(adapter.logTag, adapter.getAdKey() + " fullscreen onVideoLoadFail errorMsg:" + windAdError.getErrorCode());
        }
    }

    /**
     * A fullscreen play error only clears readiness. A video play error also shows the low-memory
     * message and then calls resetVideoReady(true).
     */
    @Override
    public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
        if (adapter.config.fullscreenId.equals(placementId)) {
            Logger.info(adapter.logTag, adapter.getAdKey() + " fullscreen onShowFail=" + windAdError.getErrorCode());
            EventTracker.sendEvent("A_SigmobAd_FullscreenAd_onAdShowFail",windAdError.getErrorCode() + "");

            adapter.resetFullscreenReady();

        }

        if (adapter.config.videoId.equals(placementId)) {
            Logger.info(adapter.logTag, adapter.getAdKey() + " video onShowFail=" + windAdError.getErrorCode());
            EventTracker.sendEvent("A_SigmobAd_VideoAd_onAdShowFail",windAdError.getErrorCode() + "");
            screenParameterGroup.showMessage("OnShowVideoFailByLowMemorry");
            adapter.resetVideoReady(true);

        }
    }
}
