/*
 * Robolectric tests cover TopOnInterstitialAdapter under TopOn_1 for its interstitial, banner and
 * splash, through the same protocols as the other adapters. launchFirst raises its weight to 9 and
 * runs six steps so the preloads are done. Each test then follows one format through the engine
 * log, the ready flags and RewardManager. The splash test builds a StartScreen from the intent the
 * game starts.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.sdk.common.reward.RewardManager;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import lorvoTo.objectSoftware.deDefIncrement.InterstitialProtocol;
import lorvoTo.objectSoftware.deDefIncrement.StartScreen;
import lorvoTo.subtypeMosGu.daTa.mouseItem.CppBridge;
import testsupport.AppHarness;

import static testsupport.AppHarness.engine;
import static ads.adapter.mediation.SigmobAdTest.engineGot;
import static testsupport.AppHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdTest {

    private static TopOnInterstitialAdapter launchFirst() throws Exception {
        AppHarness.launch();
        // The weight is raised after launch but before the run, so TopOn_1 ranks first when the
        // preloads finish.
        AdProtocol.setAdViewWeight("TopOn_1", 9);
        run(6);
        return (TopOnInterstitialAdapter) AdProtocol.managerAds.get("TopOn_1");
    }

    @Test
    public void interstitialLoadsThenShowsCompletesClosesAndReloads() throws Exception {
        TopOnInterstitialAdapter ad = launchFirst();
        assertTrue(engineGot("onFullscreenAdReceive", "TopOn_1"));
        // The fullscreen count is read before the show, so one completion shows up as a difference
        // of one.
        int rewards = RewardManager.getInstance().getRewardCount(true);

        assertTrue(InterstitialProtocol.showFullscreen());
        run(1);
        assertTrue(engineGot("onFullscreenAdOpen", "TopOn_1"));
        assertFalse(ad.isFullscreenReady());
        run(5);
        assertEquals(rewards + 1, RewardManager.getInstance().getRewardCount(true));
        assertTrue(engineGot("onFullscreenAdClose", "TopOn_1"));
        run(6);
        assertTrue(ad.isFullscreenReady());
    }

    @Test
    public void bannerShowsWhenTheEngineAsksIsUsedUpAndTheNextLoads() throws Exception {
        TopOnInterstitialAdapter ad = launchFirst();
        assertTrue(engineGot("onBannerAdReceive", "TopOn_1"));
        View banner = ad.getBannerView();
        assertEquals(View.GONE, banner.getVisibility());

        engine(() -> CppBridge.setOption("banner_visible", "true"));
        // isShown is stricter than a visibility check: it also needs every ancestor visible and
        // the view attached, so it proves the banner is really on screen.
        assertTrue(banner.isShown());
        // Showing uses the banner up; it is not ready again until the reload that follows the
        // hide.
        assertFalse(ad.isBannerReady());
        engine(() -> CppBridge.setOption("banner_visible", "false"));
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(engineGot("onBannerAdHide", "TopOn_1"));
        // The next banner is loaded within six steps of the hide.
        run(6);
        assertTrue(ad.isBannerReady());
    }

    @Test
    public void theSplashScreenShowsTheLoadedSplashAndClosesWhenItIsDismissed() throws Exception {
        Activity game = AppHarness.launch().get();
        // The weight is raised before the StartScreen is built, so the splash it shows belongs to
        // TopOn_1.
        AdProtocol.setAdViewWeight("TopOn_1", 9);
        StartScreen splash = Robolectric.buildActivity(StartScreen.class, shadowOf(game).getNextStartedActivity()).setup().get();
        run(4);
        assertTrue(AdProtocol.managerAds.get("TopOn_1").isStartScreenReady());
        assertFalse(splash.isFinishing());

        // Five more steps, where the Sigmob splash needs two, let this splash be dismissed and the
        // StartScreen finish.
        run(5);
        assertTrue(engineGot("onHideStartSreenCan", "TopOn_1"));
        assertTrue(splash.isFinishing());
    }
}
