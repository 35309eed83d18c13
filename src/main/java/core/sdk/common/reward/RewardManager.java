/*
 * Keeps one process-wide counter each for fullscreen and video rewards, and sends one analytics
 * event per reward, tagged with the ad's key.
 */
package core.sdk.common.reward;

import ads.adapter.mediation.BaseAd;
import lorvoTo.service.analytics.EventTracker;

/**
 * Grants the reward of a watched ad: counts it and reports it with the ad's key.
 */
public class RewardManager {
    /**
     * Eager singleton, created when the class loads.
     */
    private static final RewardManager instance = new RewardManager();
    private int videoRewards;
    private int fullscreenRewards;

    public static RewardManager getInstance() {
        return instance;
    }

    /**
     * Synchronized with getRewardCount so counts read from any thread are current; the event is
     * sent while the lock is held.
     */
    public synchronized void onAdCompleted(BaseAd ad, boolean isFullscreen) {
        if (isFullscreen) {
            fullscreenRewards++;
            EventTracker.sendEvent("A_Fullscreen_reward", ad.getAdKey());
        } else {
            videoRewards++;
            EventTracker.sendEvent("A_Video_reward", ad.getAdKey());
        }
    }

    public synchronized int getRewardCount(boolean isFullscreen) {
        return isFullscreen ? fullscreenRewards : videoRewards;
    }
}
