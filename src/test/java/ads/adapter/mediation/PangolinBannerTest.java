/*
 * Robolectric tests cover the banner side of PangolinAdapter under Pangolin_1 and how two adapters
 * share the screen. The banner view is a container holding ad.bannerView as its first child. The
 * engine's banner_visible and banner_top options, sent through CppBridge.setOption inside engine,
 * switch its visibility and move it within its RelativeLayout parent. Failures are injected
 * through BannerLoadCallback to check the report, the fail count and the retry limit. The last
 * test checks that showing a second adapter's banner takes the first off screen.
 */
package ads.adapter.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import engine.lib.base.EngineCalls;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import lorvoTo.subtypeMosGu.daTa.mouseItem.CppBridge;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.AppHarness.run;
import static testsupport.AppHarness.engine;

@RunWith(RobolectricTestRunner.class)
public class PangolinBannerTest {

    @Test
    public void bannerLoadsThenShowsMovesAndHidesAsTheEngineAsks() throws Exception {
        AppHarness.launch();
        run(6);
        PangolinAdapter ad = (PangolinAdapter) AdProtocol.managerAds.get("Pangolin_1");
        // Both the init-start and the receive messages must be in the log, so the banner went
        // through its whole load sequence after launch.
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onBannerAdInitStart\", \"Pangolin_1\")"));
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onBannerAdReceive\", \"Pangolin_1\")"));
        View container = ad.getBannerView();
        assertTrue(container.isAttachedToWindow());
        assertEquals(View.GONE, container.getVisibility());

        engine(() -> CppBridge.setOption("banner_visible", "true"));
        assertEquals(View.VISIBLE, container.getVisibility());
        // The network view must stay the container's first child. The same check after the move
        // shows it was neither replaced nor moved to another parent.
        assertSame(ad.bannerView, ((ViewGroup) container).getChildAt(0));

        // A positive top shows the banner is not at the top edge before banner_top is set. This is
        // the baseline for the move below.
        int bottomY = container.getTop();
        assertTrue(bottomY > 0);
        engine(() -> CppBridge.setOption("banner_top", "true"));
        assertSame(ad.bannerView, ((ViewGroup) container).getChildAt(0));
        assertTrue(container.isAttachedToWindow());
        assertEquals(0, container.getTop());
        // getRules returns an array indexed by verb, where TRUE marks a set rule and 0 a cleared
        // one. The move must both set top alignment and clear bottom alignment; with both set, the
        // view would stretch between the two edges.
        int[] rules = ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        engine(() -> CppBridge.setOption("banner_visible", "false"));
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onBannerAdHide\", \"Pangolin_1\")"));
    }

    @Test
    public void aFailedBannerLoadIsReportedAndRetriedUntilMaxLoadRetry() throws Exception {
        AppHarness.launch();
        run(6);
        PangolinAdapter ad = (PangolinAdapter) AdProtocol.managerAds.get("Pangolin_1");
        BannerLoadCallback sdk = new BannerLoadCallback(ad);

        // Error code 5 is passed through unchanged into the failure report below.
        sdk.onError(5, "no fill");
        AppHarness.idleEngine();
        assertTrue(EngineCalls.all().contains("clieForBu(\"onBannerAdLoadFail\", \"Pangolin_1\", 5)"));
        // bannerLoading is already true once the engine is idle, so the retry starts right after
        // the failure rather than during the later run.
        assertTrue(ad.bannerLoading);
        assertEquals(1, ad.getBannerLoadFailCount());
        run(6);
        assertTrue(ad.isBannerReady());

        // Past the limit, the callback starts no load and leaves the fail count as it was.
        ad.setBannerLoadFailCount(ad.getMaxLoadRetry() + 1);
        sdk.onError(5, "no fill");
        assertFalse(ad.bannerLoading);
        assertEquals(ad.getMaxLoadRetry() + 1, ad.getBannerLoadFailCount());
    }

    /**
     * Counts the adapters whose banner view exists and is VISIBLE. Adapters without a banner view
     * are dropped by the null check.
     */
    private static long bannersOnScreen() {
        return AdProtocol.managerAds.values().stream().map(BaseAd::getBannerView)
                .filter(view -> view != null && ((View) view).getVisibility() == View.VISIBLE).count();
    }

    @Test
    public void showingABannerTakesDownTheOneOnScreen() throws Exception {
        AppHarness.launch();
        // Weight 9 makes Mintegral_1 the first banner to show, and one run is enough for its
        // banner to be ready.
        AdProtocol.setAdViewWeight("Mintegral_1", 9);
        run(1);
        engine(() -> CppBridge.setOption("banner_visible", "true"));
        assertEquals(View.VISIBLE, ((View) AdProtocol.managerAds.get("Mintegral_1").getBannerView()).getVisibility());
        assertEquals(1, bannersOnScreen());

        // Weight 10 outranks Mintegral_1's 9, so the next show picks Pangolin_1. The on-screen
        // count staying at 1 proves the Mintegral banner was taken down.
        AdProtocol.setAdViewWeight("Pangolin_1", 10);
        engine(() -> CppBridge.setOption("banner_visible", "true"));
        assertEquals(View.VISIBLE, ((View) AdProtocol.managerAds.get("Pangolin_1").getBannerView()).getVisibility());
        assertEquals(1, bannersOnScreen());
    }
}
