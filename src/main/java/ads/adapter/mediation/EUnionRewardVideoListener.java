/*
 * Forwards each GDT reward video callback to the matching EUnionAdAdapter method, one call per
 * event, and keeps no state of its own.
 */
package ads.adapter.mediation;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Events of the GDT reward video: loaded, shown, the reward, closed (onCloseVideo(false) routes it)
 * and load errors.
 */
class EUnionRewardVideoListener implements RewardVideoADListener {

    final EUnionAdAdapter adapter;

    EUnionRewardVideoListener(EUnionAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADLoad() {
        adapter.onVideoLoadSuccess(adapter.getAdKey());
    }

    @Override
    public void onADShow() {
        adapter.onVideoDisplayed();
    }

    @Override
    public void onReward() {
        // The reward callback, not the end of playback, is what counts as completion for this
        // network.
        adapter.onVideoCompleted();
    }

    @Override
    public void onADClose() {
        adapter.onCloseVideo(false);
    }

    @Override
    public void onError(AdError adError) {
        Logger.debug(EUnionAdAdapter.TAG, adapter.getAdKey() + " video onError:" + adError.getErrorMsg());
        // Every error is reported as a video load failure with GDT's code; the message is only
        // logged.
        adapter.onVideoLoadFail(adapter.getAdKey(), adError.getErrorCode());
    }
}
