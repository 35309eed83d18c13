/*
 * Tests how AdProtocol ad weights are saved in preferences under adListKey as a JSON map, read
 * back when the protocol is created, and used to sort the ad list. It also tests how hideAllAds
 * stops every ad from loading. Between steps, run(n) from AppHarness lets the app's pending work
 * proceed before anything is checked.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ads.adapter.mediation.BaseAd;
import engine.lib.base.EngineCalls;
import game.sdk.data.app.PrefsManager;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppHarness.run;

@RunWith(RobolectricTestRunner.class)
public class AdWeightsTest {

    @Test
    public void weightsAreSavedLoadedOnTheNextStartAndOrderTheAds() throws Exception {
        AppHarness.launch();
        AdProtocol.setAdViewWeight("Pangolin_3", 7);
        AdProtocol.setAdViewWeight("Pangolin_2", 4);
        // The saved map is read only after run(0) has let the pending save go through.
        run(0);
        Map<?, ?> saved = JSON.parseObject(PrefsManager.getPrefs().getString(AdProtocol.adListKey, null), Map.class);
        assertEquals(7, saved.get("Pangolin_3"));
        // Every known ad is in the map, with unweighted ones stored as 0, not only the ads given a
        // weight.
        assertEquals(0, saved.get("Pangolin_1"));

        AdProtocol.onProtocolCreate();
        // The list is sorted by weight, highest first, and ads with equal weight keep the order
        // shown.
        assertEquals("[Pangolin_3:7, Pangolin_2:4, Pangolin_1:0, Pangolin_4:0, Pangolin_5:0]",
                AdProtocol.getSortServiceAdList().subList(0, 5).toString());

        // enableAdViewWeight(true, 2) lifts the zero-weight ads to 2 while 7 and 4 stay, so the
        // order is unchanged.
        AdProtocol.enableAdViewWeight(true, 2);
        run(0);
        assertEquals("[Pangolin_3:7, Pangolin_2:4, Pangolin_1:2, Pangolin_4:2, Pangolin_5:2]",
                AdProtocol.getSortServiceAdList().subList(0, 5).toString());
        AdProtocol.clearAllAdViewWeight();
        run(0);
        // After clearing, the set of all saved values collapses to the single value 0.
        assertEquals("[0]",
                new java.util.HashSet<>(JSON.parseObject(PrefsManager.getPrefs().getString(AdProtocol.adListKey, null), Map.class).values()).toString());
    }

    @Test
    public void hideAllAdsStopsEveryLoad() throws Exception {
        AppHarness.launch();
        // The ads are allowed to load before they are hidden, so the captured ad has a loaded
        // state to lose.
        run(6);
        BaseAd ad = AdProtocol.managerAds.get("Pangolin_1");
        AdProtocol.hideAllAds();
        AppHarness.idleEngine();
        // Clears the engine call log so the checks below see only calls made after the hide.
        EngineCalls.clear();
        VideoProtocol.showVideo();
        run(12);

        // A hidden ad refuses loads: the video request reports it hidden to the engine, it never
        // becomes ready, and it never reports a received video.
        assertFalse(ad.isAdAllowed());
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onVideoAdHidden\", \"Pangolin_1\")"));
        assertFalse(ad.isVideoReady());
        assertFalse(EngineCalls.all().contains("conIdenRest(\"onVideoAdReceive\", \"Pangolin_1\")"));
    }
}
