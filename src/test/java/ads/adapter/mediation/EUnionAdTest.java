/*
 * Robolectric tests that drive the EUnion_1 adapter through the harness. Each test launches the
 * app, makes this adapter first by weight and lets time run. It then shows ads or sends engine
 * options and checks engine callbacks, readiness and reward counts.
 */
package ads.adapter.mediation;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.sdk.common.reward.RewardManager;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import lorvoTo.objectSoftware.deDefIncrement.InterstitialProtocol;
import lorvoTo.objectSoftware.deDefIncrement.VideoProtocol;
import lorvoTo.subtypeMosGu.daTa.mouseItem.CppBridge;
import testsupport.AppHarness;

import static testsupport.AppHarness.engine;
import static ads.adapter.mediation.SigmobAdTest.engineGot;
import static testsupport.AppHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EUnionAdTest {

    private static EUnionAdAdapter launchFirst() throws Exception {
        AppHarness.launch();
        // Weight 9 puts EUnion_1 first. The run(6) that follows gives the ads time to preload
        // before the adapter is fetched.
        AdProtocol.setAdViewWeight("EUnion_1", 9);
        run(6);
        return (EUnionAdAdapter) AdProtocol.managerAds.get("EUnion_1");
    }

    @Test
    public void rewardVideoShowsRewardsOnceClosesAndReloads() throws Exception {
        EUnionAdAdapter ad = launchFirst();
        assertTrue(engineGot("onVideoAdReceive", "EUnion_1"));
        // The reward count is captured before showing, so the later assertion checks for exactly
        // one new reward.
        int rewards = RewardManager.getInstance().getRewardCount(false);

        assertTrue(VideoProtocol.showVideo());
        run(1);
        assertTrue(engineGot("onVideoAdDisplayed", "EUnion_1"));
        // A video being shown is no longer ready; after it is hidden it is ready again without
        // extra run time.
        assertFalse(ad.isVideoReady());
        run(5);
        assertEquals(rewards + 1, RewardManager.getInstance().getRewardCount(false));
        assertTrue(engineGot("onVideoAdHidden", "EUnion_1"));
        assertTrue(ad.isVideoReady());
    }

    @Test
    public void anExpiredRewardVideoIsNotShownButLoadedAgain() throws Exception {
        EUnionAdAdapter ad = launchFirst();
        // 31 * 60 of run's time is enough for the loaded video to expire, and one more run step is
        // enough to load a new one.
        run(31 * 60);
        assertFalse(ad.isVideoReady());
        run(1);
        assertTrue(ad.isVideoReady());
    }

    @Test
    public void fullscreenInterstitialLoadsThenShowsCompletesClosesAndReloads() throws Exception {
        EUnionAdAdapter ad = launchFirst();
        assertTrue(engineGot("onFullscreenAdReceive", "EUnion_1"));
        int rewards = RewardManager.getInstance().getRewardCount(true);

        assertTrue(InterstitialProtocol.showFullscreen());
        run(1);
        assertTrue(engineGot("onFullscreenAdOpen", "EUnion_1"));
        assertFalse(ad.isFullscreenReady());
        run(5);
        assertEquals(rewards + 1, RewardManager.getInstance().getRewardCount(true));
        assertTrue(engineGot("onFullscreenAdClose", "EUnion_1"));
        // Unlike the video, the fullscreen ad needs another run(6) after closing before it is
        // ready again.
        run(6);
        assertTrue(ad.isFullscreenReady());
    }

    @Test
    public void bannerLoadsAndShowsAndHidesAsTheEngineAsks() throws Exception {
        EUnionAdAdapter ad = launchFirst();
        assertTrue(engineGot("onBannerAdReceive", "EUnion_1"));
        View banner = ad.getBannerView();
        assertTrue(banner.isAttachedToWindow());
        // The banner is attached to the window but starts hidden until the engine asks for it.
        assertEquals(View.GONE, banner.getVisibility());

        // The option goes through CppBridge to the listener the ad protocol set. "false" keeps the
        // banner GONE and reports onBannerAdHide to the engine.
        engine(() -> CppBridge.setOption("banner_visible", "false"));
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(engineGot("onBannerAdHide", "EUnion_1"));
        engine(() -> CppBridge.setOption("banner_visible", "true"));
        assertTrue(banner.isShown());
    }
}
