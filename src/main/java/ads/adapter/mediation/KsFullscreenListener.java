/*
 * Passes Kuaishou full-screen video ad callbacks on to the owning KuaiShouAdapter and reports each
 * one. Every callback logs with the owner's ad key, then sends an analytics event named after the
 * callback. All callbacks except skip also call the matching owner method first.
 */
package ads.adapter.mediation;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

class KsFullscreenListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final KuaiShouAdapter owner;

    KsFullscreenListener(KuaiShouAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onAdClicked() {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " fullscreen onAdClicked");
        owner.onFullscreenClicked();
        EventTracker.sendEvent("A_KSAd_FullscreenAd_onAdClicked", null);
    }

    @Override
    public void onPageDismiss() {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " fullscreen onPageDismiss");
        owner.onFullscreenClose();
        // Runs after onFullscreenClose, so the owner has already handled the close when this check
        // starts.
        owner.checkVideoIntervalOptimize();
        EventTracker.sendEvent("A_KSAd_FullscreenAd_onPageDismiss", null);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " fullscreen onVideoPlayError:" + code + ",extra is " + extra);
        owner.resetFullscreenReady();
        // The payload joins the error code with the owner's fullscreenSingleLoadTime. For example,
        // code 5 gives "5_requestTime_" followed by that time.
        EventTracker.sendEvent("A_KSAd_FullscreenAd_onVideoPlayError", code + "_requestTime_" + owner.fullscreenSingleLoadTime);
    }

    @Override
    public void onVideoPlayEnd() {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " fullscreen onVideoPlayEnd");
        owner.onFullscreenCompleted();
        EventTracker.sendEvent("A_KSAd_FullscreenAd_onVideoPlayEnd", null);
    }

    @Override
    public void onVideoPlayStart() {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " fullscreen onVideoPlayStart");
        owner.onFullscreenOpen();
        EventTracker.sendEvent("A_KSAd_FullscreenAd_onVideoPlayStart", null);
    }

    @Override
    public void onSkippedVideo() {
        Logger.debug(KuaiShouAdapter.TAG, owner.getAdKey() + " fullscreen onSkippedVideo");
        // A skip only logs and reports; the owner is not notified, so its state changes only on
        // the later page dismiss.
        EventTracker.sendEvent("A_KSAd_FullscreenAd_onSkippedVideo", null);
    }
}
