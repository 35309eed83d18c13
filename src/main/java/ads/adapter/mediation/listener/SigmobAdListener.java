package ads.adapter.mediation.listener;

import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

/**
 * A Sigmob adapter's own listener for the shared reward video object: it takes every event of the
 * SDK's listener, and AdListenerHub hands each one on to it.
 */
public interface SigmobAdListener extends WindRewardedVideoAdListener {
}
