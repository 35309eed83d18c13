/*
 * One-to-one relay from Pangolin's reward video callbacks to PangolinAdapter; it keeps no state,
 * and a skip is only logged.
 */
package ads.adapter.mediation;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Forwards the shown reward video's events to the adapter: displayed, clicked, completed (the
 * reward) and closed.
 */
class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final PangolinAdapter adapter;

    RewardVideoInteractionListener(PangolinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.onVideoDisplayed();
    }

    @Override
    public void onAdVideoBarClick() {
        adapter.onVideoClicked();
    }

    @Override
    public void onAdClose() {
        // A close is forwarded whether or not the video completed or was skipped.
        adapter.onVideoClosed();
    }

    @Override
    public void onVideoComplete() {
        // Completion comes from the end of the video, so a skipped video never calls
        // onVideoCompleted from here.
        adapter.onVideoCompleted();
    }

    @Override
    public void onSkippedVideo() {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " reward video skipped");
    }
}
