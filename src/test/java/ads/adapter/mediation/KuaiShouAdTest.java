/*
 * Robolectric tests for the KuaiShou_1 adapter that check the engine's exact call strings recorded
 * in EngineCalls. Each test starts the app through start, optionally seeding server data first. It
 * then shows a fullscreen or video ad, or counts load failures over time.
 */
package ads.adapter.mediation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import core.sdk.common.reward.RewardManager;
import engine.lib.base.EngineCalls;
import game.sdk.data.app.PrefsManager;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import lorvoTo.objectSoftware.deDefIncrement.InterstitialProtocol;
import lorvoTo.objectSoftware.deDefIncrement.VideoProtocol;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppHarness.run;

@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdTest {
    private KuaiShouAdapter ad;

    private static boolean engineGot(String call) {
        // Matches a whole call text such as conIdenRest("onVideoAdReceive", "KuaiShou_1"), so
        // argument order and quoting must match exactly.
        return EngineCalls.all().contains(call);
    }

    /** The app starts (with the given server data), the ads preload, and KuaiShou_1 goes first. */
    private void start(String serverData) throws Exception {
        AppHarness.analytics();
        if (serverData != null) {
            // commit writes synchronously, so the data is already in the preferences before launch
            // runs.
            PrefsManager.getPrefs().edit().putString("dataFromServer", serverData).commit();
        }
        AppHarness.launch();
        AdProtocol.setAdViewWeight("KuaiShou_1", 9);
        run(6);
        ad = (KuaiShouAdapter) AdProtocol.managerAds.get("KuaiShou_1");
    }

    @Test
    public void fullscreenShowsCompletesWithRewardClosesAndReloads() throws Exception {
        start(null);
        assertTrue(engineGot("conIdenRest(\"onFullscreenAdReceive\", \"KuaiShou_1\")"));
        int rewards = RewardManager.getInstance().getRewardCount(true);
        assertTrue(InterstitialProtocol.showFullscreen());
        run(1);
        assertTrue(engineGot("conIdenRest(\"onFullscreenAdOpen\", \"KuaiShou_1\")"));
        // While the fullscreen ad shows, its slot is not ready but the video slot still is, so the
        // two formats load independently.
        assertFalse(ad.isFullscreenReady());
        assertTrue(ad.isVideoReady());
        run(5);
        // Completion is reported through contAss with 0, before the reward count and the close are
        // checked.
        assertTrue(engineGot("contAss(\"onFullscreenAdCompleted\", 0)"));
        assertEquals(rewards + 1, RewardManager.getInstance().getRewardCount(true));
        assertTrue(engineGot("conIdenRest(\"onFullscreenAdClose\", \"KuaiShou_1\")"));
        run(6);
        assertTrue(ad.isFullscreenReady());
    }

    @Test
    public void rewardVideoShowsCompletesWithRewardHidesAndReloads() throws Exception {
        start(null);
        assertTrue(engineGot("conIdenRest(\"onVideoAdReceive\", \"KuaiShou_1\")"));
        int rewards = RewardManager.getInstance().getRewardCount(false);
        assertTrue(VideoProtocol.showVideo());
        run(1);
        assertTrue(engineGot("conIdenRest(\"onVideoAdDisplayed\", \"KuaiShou_1\")"));
        assertFalse(ad.isVideoReady());
        // The mirror case: showing a video leaves the fullscreen ad ready.
        assertTrue(ad.isFullscreenReady());
        run(5);
        assertTrue(engineGot("contAss(\"onVideoCompleted\", 0)"));
        assertEquals(rewards + 1, RewardManager.getInstance().getRewardCount(false));
        assertTrue(engineGot("conIdenRest(\"onVideoAdHidden\", \"KuaiShou_1\")"));
        assertTrue(ad.isVideoReady());
    }

    @Test
    public void failedLoadsAreReportedAndRetriedAsBaseAdSays() throws Exception {
        // Both ad ids are "0" in the server data, and the test expects every load with them to
        // fail with code 40003.
        start("{\"KuaiShou_L1_G1\":{\"kuaishou_fullscreen_id_L1_G1\":\"0\",\"kuaishou_video_id_L1_G1\":\"0\"}}");
        String fullscreenFail = "clieForBu(\"onFullscreenAdLoadFail\", \"KuaiShou_1\", 40003)";
        String videoFail = "clieForBu(\"onVideoAdLoadFail\", \"KuaiShou_1\", 40003)";
        // Right after start, the video load has failed once.
        assertEquals(1, Collections.frequency(EngineCalls.all(), videoFail));
        run(60);
        // Over run(60) the fullscreen failure is reported getMaxLoadRetry() + 2 times, while the
        // video failure is reported only a second time, so the two formats retry differently.
        assertEquals(ad.getMaxLoadRetry() + 2, Collections.frequency(EngineCalls.all(), fullscreenFail));
        assertEquals(2, Collections.frequency(EngineCalls.all(), videoFail));
        assertFalse(ad.isFullscreenReady());
    }
}
