/*
 * Robolectric tests cover the registry and the video and fullscreen paths of PangolinAdapter. The
 * registry test reads AdProtocol.managerAds in key order, along with the ids the config gave each
 * ad. The show tests follow a fullscreen or reward video through show, completion, reward, close
 * and reload, reading the engine log, RewardManager and the analytics server. Two more tests check
 * two things: BaseAd.lastVideoIntervalTime is updated on a fullscreen close only when the server
 * switch is on, and loads are skipped while AdScheduler disallows ads but start again once ads are
 * allowed.
 */
package ads.adapter.mediation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import analytics.standin.AnalyticsServer;
import core.sdk.common.AdScheduler;
import core.sdk.common.reward.RewardManager;
import engine.lib.base.EngineCalls;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import lorvoTo.objectSoftware.deDefIncrement.InterstitialProtocol;
import lorvoTo.objectSoftware.deDefIncrement.VideoProtocol;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.AppHarness.run;

@RunWith(RobolectricTestRunner.class)
public class PangolinVideoTest {

    /**
     * Runs before every test. Idling first lets calls still queued from an earlier test land
     * before the log is cleared, so they cannot satisfy this test's checks.
     */
    @Before
    public void clearEngineCalls() {
        AppHarness.idleEngine();
        EngineCalls.clear();
    }

    @Test
    public void theRegistryBuildsFivePangolinAdsWithTheConfigsIds() throws Exception {
        AppHarness.launch();
        // The first five keys must be the Pangolin ads in number order, so this check depends on
        // the map's iteration order. subList throws if fewer than five ads are registered.
        assertEquals("[Pangolin_1, Pangolin_2, Pangolin_3, Pangolin_4, Pangolin_5]", new ArrayList<>(AdProtocol.managerAds.keySet()).subList(0, 5).toString());
        PangolinAdapter first = (PangolinAdapter) AdProtocol.managerAds.get("Pangolin_1");
        assertEquals("5001121", first.config.appId);
        assertEquals("901121365", first.config.videoId);
        // The config can leave an ad's video id unset; Pangolin_2's comes back as an empty string,
        // not null.
        assertEquals("", AdProtocol.managerAds.get("Pangolin_2").config.videoId);
    }

    @Test
    public void fullscreenShowsCompletesWithRewardClosesAndReloads() throws Exception {
        // The analytics server is fetched before launch so it is in place for everything the
        // launch and the show send.
        AnalyticsServer analytics = AppHarness.analytics();
        AppHarness.launch();
        run(6);
        PangolinAdapter ad = (PangolinAdapter) AdProtocol.managerAds.get("Pangolin_1");
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onFullscreenAdReceive\", \"Pangolin_1\")"));
        assertTrue(ad.isFullscreenReady());
        // The true argument selects the fullscreen reward count. It is read before the show so the
        // later check compares by difference.
        int rewards = RewardManager.getInstance().getRewardCount(true);

        assertTrue(InterstitialProtocol.showFullscreen());
        run(1);
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onFullscreenAdOpen\", \"Pangolin_1\")"));
        assertFalse(ad.isFullscreenReady());
        run(5);
        assertTrue(EngineCalls.all().contains("contAss(\"onFullscreenAdCompleted\", 0)"));
        assertEquals(rewards + 1, RewardManager.getInstance().getRewardCount(true));
        // The reward event reaches the analytics server asynchronously, so the test waits for it
        // up to a timeout instead of checking once.
        assertNotNull(analytics.await("A_Fullscreen_reward", 5000));
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onFullscreenAdClose\", \"Pangolin_1\")"));
        run(6);
        assertTrue(ad.isFullscreenReady());
    }

    @Test
    public void rewardVideoShowsCompletesWithRewardHidesAndReloads() throws Exception {
        AppHarness.launch();
        // One run is enough for the reward video to be ready, while the fullscreen test above
        // waits six.
        run(1);
        PangolinAdapter ad = (PangolinAdapter) AdProtocol.managerAds.get("Pangolin_1");
        assertTrue(ad.isVideoReady());
        int rewards = RewardManager.getInstance().getRewardCount(false);

        assertTrue(VideoProtocol.showVideo());
        run(1);
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onVideoAdDisplayed\", \"Pangolin_1\")"));
        assertFalse(ad.isVideoReady());
        run(5);
        assertTrue(EngineCalls.all().contains("contAss(\"onVideoCompleted\", 0)"));
        assertEquals(rewards + 1, RewardManager.getInstance().getRewardCount(false));
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onVideoAdHidden\", \"Pangolin_1\")"));
        // Readiness is back by the time the hide is reported, with no further run, as in the other
        // video paths.
        assertTrue(ad.isVideoReady());
    }

    @Test
    public void closingAFullscreenMarksTheVideoIntervalOnlyWhenSwitchedOn() throws Exception {
        AppHarness.launch();
        run(6);
        InterstitialProtocol.showFullscreen();
        run(6);
        // With the server switch off, the close leaves the shared static timestamp at 0.
        assertEquals(0, BaseAd.lastVideoIntervalTime);

        // serverData sets the switch as the server would, and run(6) lets the fullscreen reload
        // before the second show.
        AppHarness.serverData("EnableCalcFullAdIntervalByHideAdView", "true");
        run(6);
        InterstitialProtocol.showFullscreen();
        run(6);
        assertTrue(BaseAd.lastVideoIntervalTime > 0);
    }

    @Test
    public void loadsWaitWhileAdsAreNotAllowedAndRetryAfterwards() throws Exception {
        AppHarness.launch();
        BaseAd second = AdProtocol.managerAds.get("Pangolin_2");
        // While ads are disallowed, loadFullscreen returns without marking a load in progress.
        AdScheduler.setAllowAd(false);
        second.loadFullscreen();
        assertFalse(second.fullscreenLoading);

        AdScheduler.setAllowAd(true);
        // No second loadFullscreen call is made; the pending load is picked up again within run(6)
        // once ads are allowed.
        run(6);
        assertTrue(second.fullscreenLoading);
    }
}
