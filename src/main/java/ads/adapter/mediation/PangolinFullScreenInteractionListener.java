/*
 * Relays Pangolin fullscreen video callbacks to PangolinAdapter and logs each one with the ad key.
 * A show or a bar click also goes to EventTracker, a close goes to onFullScreenClosed, a
 * completion clears the adapter's stored ad first, and a skip is ignored.
 */
package ads.adapter.mediation;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Forwards Pangolin fullscreen video events to the owning adapter and reports display and click
 * events.
 */
class PangolinFullScreenInteractionListener
    implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
{

    final PangolinAdapter owner;

    PangolinFullScreenInteractionListener(PangolinAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAdShow()
    {
        Logger.log(PangolinAdapter.TAG, (new StringBuilder()).append(owner.getAdKey()).append(" TTFullScreenVideoAd  onAdShow").toString());
        EventTracker.sendEvent("A_Pangolin_FullScreenAd_adDisplayed", null);
    // The analytics event goes out before the owner is told, so it is sent even if the owner's
    // handling throws.
    owner.onFullscreenOpen();
    }

    @Override
    public void onAdVideoBarClick()
    {
        Logger.log(PangolinAdapter.TAG, (new StringBuilder()).append(owner.getAdKey()).append(" TTFullScreenVideoAd  onAdVideoBarClick ").toString());
        EventTracker.sendEvent("A_Pangolin_FullScreenAd_onAdClicked", null);
    // As with the show, the click event is sent before onFullscreenClicked runs.
    owner.onFullscreenClicked();
    }

    @Override
    public void onAdClose()
    {
        Logger.log(PangolinAdapter.TAG, (new StringBuilder()).append(owner.getAdKey()).append(" TTFullScreenVideoAd  onAdClose postion==").toString());
    // A close does not clear fullScreenVideoAd; only onVideoComplete does.
    owner.onFullScreenClosed();
    }

    @Override
    public void onVideoComplete()
    {
        Logger.log(PangolinAdapter.TAG, (new StringBuilder()).append(owner.getAdKey()).append(" TTFullScreenVideoAd  onVideoComplete").toString());
    // Drops the finished ad before notifying the owner, so a completed ad is not kept for a later
    // show.
    owner.fullScreenVideoAd = null;
    owner.onFullscreenCompleted();
    }

    /**
     * A skip notifies the owner of nothing, so fullScreenVideoAd stays set and
     * onFullscreenCompleted is not called from here.
     */
    @Override
    public void onSkippedVideo()
    {
    }
}
