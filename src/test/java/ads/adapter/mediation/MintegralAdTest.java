/*
 * Robolectric tests drive the MintegralAdapter kept under Mintegral_1 through the ad protocols.
 * Each test checks three things: the engine call log in EngineCalls, the RewardManager counts and
 * the adapter's own ready flags. Every test calls start first, which launches the app through
 * AppHarness, lifts Mintegral_1's weight so the protocols pick it, and calls run so the preloads
 * finish. Video and fullscreen shows are followed from display through reward to hide and reload,
 * the banner is checked against the engine's banner_visible option, and load failures are fed in
 * through MintegralBannerListener to check the retry limit.
 */
package ads.adapter.mediation;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.sdk.common.reward.RewardManager;
import engine.lib.base.EngineCalls;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import lorvoTo.objectSoftware.deDefIncrement.InterstitialProtocol;
import lorvoTo.objectSoftware.deDefIncrement.VideoProtocol;
import lorvoTo.subtypeMosGu.daTa.mouseItem.CppBridge;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppHarness.run;
import static testsupport.AppHarness.engine;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdTest {
    /**
     * Set only by start and null until then, so each test must call start before it touches the
     * adapter.
     */
    private MintegralAdapter ad;

    /**
     * The whole recorded call text must match, quotes and argument order included, because
     * contains on the list compares entries with equals.
     */
    private static boolean engineGot(String call) {
        return EngineCalls.all().contains(call);
    }

    /** The app starts, the ads preload, and the engine puts Mintegral_1 first by weight. */
    private void start() throws Exception {
        AppHarness.launch();
        AdProtocol.setAdViewWeight("Mintegral_1", 9);
        run(6);
        // The cast fails at once if the registry holds some other adapter type under this key.
        ad = (MintegralAdapter) AdProtocol.managerAds.get("Mintegral_1");
    }

    @Test
    public void rewardAndInterstitialVideosShowCompleteWithRewardCloseAndReload() throws Exception {
        start();
        // The false argument selects the video count. It is read before the show so that the check
        // after completion is a difference of one, not an absolute value.
        int videoRewards = RewardManager.getInstance().getRewardCount(false);
        assertTrue(ad.isVideoReady());
        assertTrue(VideoProtocol.showVideo());
        run(1);
        assertTrue(engineGot("conIdenRest(\"onVideoAdDisplayed\", \"Mintegral_1\")"));
        // One step after the show, the displayed ad no longer counts as ready.
        assertFalse(ad.isVideoReady());
        run(5);
        assertTrue(engineGot("contAss(\"onVideoCompleted\", 0)"));
        assertEquals(videoRewards + 1, RewardManager.getInstance().getRewardCount(false));
        assertTrue(engineGot("conIdenRest(\"onVideoAdHidden\", \"Mintegral_1\")"));
        // No extra run is needed here: the video is ready again by the time its hide is reported,
        // unlike the fullscreen below, which needs run(6) to reload.
        assertTrue(ad.isVideoReady());

        // The true argument selects the fullscreen count, which is kept apart from the video count
        // read above.
        int rewards = RewardManager.getInstance().getRewardCount(true);
        assertTrue(ad.isFullscreenReady());
        assertTrue(InterstitialProtocol.showFullscreen());
        run(1);
        assertTrue(engineGot("conIdenRest(\"onFullscreenAdOpen\", \"Mintegral_1\")"));
        assertFalse(ad.isFullscreenReady());
        run(5);
        assertTrue(engineGot("contAss(\"onFullscreenAdCompleted\", 0)"));
        assertEquals(rewards + 1, RewardManager.getInstance().getRewardCount(true));
        assertTrue(engineGot("conIdenRest(\"onFullscreenAdClose\", \"Mintegral_1\")"));
        run(6);
        assertTrue(ad.isFullscreenReady());
    }

    @Test
    public void bannerIsShownAndHiddenAsTheEngineAsks() throws Exception {
        start();
        assertTrue(engineGot("conIdenRest(\"onBannerAdReceive\", \"Mintegral_1\")"));
        View banner = ad.getBannerView();
        // After the preload the banner is attached to the window but stays GONE until the engine
        // asks for it.
        assertTrue(banner.isAttachedToWindow());
        assertEquals(View.GONE, banner.getVisibility());
        // Setting false on an already hidden banner leaves it GONE, and onBannerAdHide must still
        // be in the log afterwards.
        engine(() -> CppBridge.setOption("banner_visible", "false"));
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(engineGot("conIdenRest(\"onBannerAdHide\", \"Mintegral_1\")"));
        engine(() -> CppBridge.setOption("banner_visible", "true"));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aFailedBannerLoadIsReportedAndRetriedOnceEachUntilMaxLoadRetry() throws Exception {
        start();
        // The listener is built around the adapter so that a failure can be injected without the
        // network SDK behind it.
        MintegralBannerListener sdk = new MintegralBannerListener(ad);
        sdk.onLoadFailed("no fill");
        // Idling lets the failure report reach the engine log before the log is checked.
        AppHarness.idleEngine();
        // onLoadFailed receives only a message, so the report carries 0 in the error code
        // position.
        assertTrue(engineGot("clieForBu(\"onBannerAdLoadFail\", \"Mintegral_1\", 0)"));
        assertEquals(1, ad.getBannerLoadFailCount());
        // One failure is below the limit, so a retry is scheduled and the banner is ready again
        // after run(6).
        run(6);
        assertTrue(ad.isBannerReady());

        // With the count pushed past getMaxLoadRetry, the next failure starts no new load and
        // leaves the count unchanged instead of adding one.
        ad.setBannerLoadFailCount(ad.getMaxLoadRetry() + 1);
        sdk.onLoadFailed("no fill");
        assertFalse(ad.bannerLoading);
        assertEquals(ad.getMaxLoadRetry() + 1, ad.getBannerLoadFailCount());
    }
}
