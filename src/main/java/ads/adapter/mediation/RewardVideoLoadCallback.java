/*
 * Tracks a Pangolin reward video load through adapter.rewardVideoAd: the field is set on load and
 * cleared on error, and success is reported only once the video is cached.
 */
package ads.adapter.mediation;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Reward video load, in two steps like the fullscreen one: the ad object arrives, and the video is
 * ready once cached.
 */
class RewardVideoLoadCallback implements TTAdNative.RewardVideoAdListener {
    final PangolinAdapter adapter;

    RewardVideoLoadCallback(PangolinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " RewardVideoAdListener onError code==" + code + ",message:" + message);
        // Clearing the field drops any ad object from an earlier step, so a failed load leaves
        // nothing to show.
        adapter.rewardVideoAd = null;
        adapter.onVideoLoadFail(adapter.getAdKey(), code);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        Logger.log(PangolinAdapter.TAG, adapter.getAdKey() + " RewardVideoAdListener onRewardVideoAdLoad");
        // Stored without reporting success; until onRewardVideoCached the adapter holds an ad
        // object but no ready video.
        adapter.rewardVideoAd = ad;
    }

    @Override
    public void onRewardVideoCached() {
        adapter.onVideoLoadSuccess(adapter.getAdKey());
    }
}
