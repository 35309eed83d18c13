/*
 * Robolectric tests cover OfferwallProtocol over the Tapjoy SDK: init, a load that waits for the
 * connect, show and close, and currency payouts. Rewards are read from the engine log as
 * onOfferwallAdReward calls. The payout test also checks the analytics server and the values kept
 * through AppHelper: Tapjoy_Coins holds the running total, and Tapjoy_Coins_flag holds a stored
 * check that must match for a payout to happen.
 */
package ads.adapter.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import analytics.standin.AnalyticsServer;
import engine.lib.base.EngineCalls;
import game.sdk.data.screenParameterGroup;
import lorvoTo.objectSoftware.deDefIncrement.OfferwallProtocol;
import meCoModeling.middCont.fiSe.AppHelper;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppHarness.run;

@RunWith(RobolectricTestRunner.class)
public class TapjoyOfferwallTest {

    /** The engine's load: OfferwallProtocol holds it back five seconds for the connect. */
    private static void load() {
        OfferwallProtocol.loadOfferwall();
        // run(6) is chosen to get past the five-second hold before anything is checked.
        run(6);
    }

    /**
     * Keeps only the engine calls that mention onOfferwallAdReward, in the order the log returns
     * them.
     */
    private static List<String> rewards() {
        List<String> rewards = new ArrayList<>();
        for (String call : EngineCalls.all()) {
            if (call.contains("onOfferwallAdReward")) {
                rewards.add(call);
            }
        }
        return rewards;
    }

    @Test
    public void theOfferwallIsReadyAfterInitAndLoad() throws Exception {
        AppHarness.launch();
        OfferwallProtocol.initOfferwall();
        run(1);
        // Init alone does not make the offerwall ready; a load is needed too.
        assertFalse(OfferwallProtocol.isOfferwallReady());
        load();
        assertTrue(OfferwallProtocol.isOfferwallReady());
    }

    @Test
    public void theOfferwallShowsAndATapClosesItAndLoadsTheNext() throws Exception {
        AppHarness.launch();
        OfferwallProtocol.initOfferwall();
        load();
        ViewGroup content = screenParameterGroup.getCurrentActivity().findViewById(android.R.id.content);
        // The child count before the show marks the index where the wall will be added.
        int children = content.getChildCount();

        OfferwallProtocol.showOfferwall();
        run(1);
        View wall = content.getChildAt(children);
        assertEquals("Offerwall", ((TextView) wall).getText().toString());
        assertFalse(OfferwallProtocol.isOfferwallReady());

        wall.performClick();
        run(1);
        // The tap removes the wall, bringing the child count back, and starts the next load, which
        // is ready one step later.
        assertEquals(children, content.getChildCount());
        assertTrue(OfferwallProtocol.isOfferwallReady());
    }

    @Test
    public void creditsPayTheDifferenceOnlyWhileTheStoredCheckHolds() throws Exception {
        AnalyticsServer analytics = AppHarness.analytics();
        AppHarness.launch();
        OfferwallProtocol.initOfferwall();
        load();
        // Idling and then clearing the log drops the calls from the startup load, so only the
        // awards below are counted.
        AppHarness.idleEngine();
        EngineCalls.clear();

        // The next load pays the difference between the balance and the stored total, here 50 - 0
        // = 50.
        Tapjoy.awardCurrency(50);
        load();
        // With the balance now 80 and 50 stored, the next load pays 30. The load after that finds
        // no difference and pays nothing, which leaves exactly two rewards.
        Tapjoy.awardCurrency(30);
        load();
        load();
        assertEquals("[clieForBu(\"onOfferwallAdReward\", \"Coins\", 50), "
                + "clieForBu(\"onOfferwallAdReward\", \"Coins\", 30)]", rewards().toString());
        // Element 1 of the awaited event holds the amount of the latest payout.
        assertEquals("30", analytics.await("I_Tapjoy_VideoAd_onGetGold", 5000)[1]);

        // Once the stored check no longer matches, the 20 award is not paid, and the stored total
        // stays at 80 instead of becoming 100.
        AppHelper.putString("Tapjoy_Coins_flag", "tampered");
        Tapjoy.awardCurrency(20);
        load();
        assertEquals(2, rewards().size());
        assertEquals(80, AppHelper.getInt("Tapjoy_Coins", 0));
    }
}
