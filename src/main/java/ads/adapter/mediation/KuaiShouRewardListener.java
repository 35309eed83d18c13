/*
 * Listener set on a shown KuaiShou reward video: each callback logs with the ad key and calls one
 * KuaiShouAdapter method, and the dismiss and play-error paths also send analytics events.
 */
package ads.adapter.mediation;

import com.kwad.sdk.api.KsRewardVideoAd;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Forwards the shown reward video's events to the adapter: displayed, clicked, completed (the
 * reward) and closed. A play error gives up this video and preloads the next one.
 */
class KuaiShouRewardListener implements KsRewardVideoAd.RewardAdInteractionListener {
    final KuaiShouAdapter owner;

    KuaiShouRewardListener(KuaiShouAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onAdClicked() {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " video onAdClicked");
        owner.onVideoClicked();
    }

    @Override
    public void onPageDismiss() {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " video onPageDismiss");
        // A dismissal is treated as hiding, so the adapter's hidden handling runs whether or not
        // the video finished.
        owner.onVideoHidden();
        EventTracker.sendEvent("A_KSAd_VideoAd_onPageDismiss", null);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " video onVideoPlayError:" + code + ",extra is " + extra);
        // resetVideoReady(true) is the only adapter call on a play error; no hidden or completed
        // notice is sent from here.
        owner.resetVideoReady(true);
        // The event value joins the error code and owner.videoSingleLoadTime, in the form
        // code_requestTime_time.
        EventTracker.sendEvent("A_KSAd_VideoAd_onVideoPlayError", code + "_requestTime_" + owner.videoSingleLoadTime);
    }

    @Override
    public void onVideoPlayEnd() {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " video onVideoPlayEnd");
        // The end of playback, not a separate reward callback, triggers completion for this
        // network.
        owner.onVideoCompleted();
    }

    @Override
    public void onVideoPlayStart() {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " video onVideoPlayStart");
        owner.onVideoDisplayed();
    }
}
