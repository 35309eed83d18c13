/*
 * One Robolectric test checks that SigmobAdapter serves both the reward video and the fullscreen
 * slot, reading the engine log, its ready flags and RewardManager. It shows the video first and
 * then the fullscreen. Each show must pay exactly one reward of its own kind and leave the other
 * slot's readiness and count alone. engineGot is reused by the other test classes in the package.
 */
package ads.adapter.mediation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.sdk.common.reward.RewardManager;
import engine.lib.base.EngineCalls;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import lorvoTo.objectSoftware.deDefIncrement.InterstitialProtocol;
import lorvoTo.objectSoftware.deDefIncrement.VideoProtocol;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppHarness.run;

@RunWith(RobolectricTestRunner.class)
public class SigmobAdTest {

    /**
     * Builds the exact conIdenRest text the engine log records for a message and an ad key, then
     * looks for an equal entry.
     */
    static boolean engineGot(String message, String adKey) {
        return EngineCalls.all().contains("conIdenRest(\"" + message + "\", \"" + adKey + "\")");
    }

    @Test
    public void rewardVideoAndFullscreenPlayOnTheOneRewardObjectEachWithOneReward() throws Exception {
        AppHarness.launch();
        AdProtocol.setAdViewWeight("Sigmob_1", 9);
        run(6);
        SigmobAdapter ad = (SigmobAdapter) AdProtocol.managerAds.get("Sigmob_1");
        assertTrue(engineGot("onVideoAdReceive", "Sigmob_1") && engineGot("onFullscreenAdReceive", "Sigmob_1"));
        RewardManager rewards = RewardManager.getInstance();
        int videoRewards = rewards.getRewardCount(false);
        int fullscreenRewards = rewards.getRewardCount(true);

        assertTrue(VideoProtocol.showVideo());
        run(1);
        assertTrue(engineGot("onVideoAdDisplayed", "Sigmob_1"));
        assertFalse(ad.isVideoReady());
        // Playing the video leaves the fullscreen ready, so the two slots keep separate ready
        // states.
        assertTrue(ad.isFullscreenReady());
        run(5);
        assertEquals(videoRewards + 1, rewards.getRewardCount(false));
        assertTrue(engineGot("onVideoAdHidden", "Sigmob_1"));
        assertTrue(ad.isVideoReady());

        assertTrue(InterstitialProtocol.showFullscreen());
        run(1);
        assertTrue(engineGot("onFullscreenAdOpen", "Sigmob_1"));
        assertFalse(ad.isFullscreenReady());
        run(5);
        assertEquals(fullscreenRewards + 1, rewards.getRewardCount(true));
        // The video count is checked again after the fullscreen, to prove the fullscreen reward
        // was not counted as a video reward.
        assertEquals(videoRewards + 1, rewards.getRewardCount(false));
        assertTrue(engineGot("onFullscreenAdClose", "Sigmob_1"));
        // Unlike the video, the fullscreen needs a further run before it is ready again.
        run(6);
        assertTrue(ad.isFullscreenReady());
    }
}
