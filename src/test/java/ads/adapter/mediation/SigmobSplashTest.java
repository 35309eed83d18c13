/*
 * A Robolectric test follows the splash flow. The launched game activity starts a StartScreen,
 * which is built from that same intent; the StartScreen shows the Sigmob_1 splash and finishes
 * once the splash has reported its hide to the engine.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import lorvoTo.objectSoftware.deDefIncrement.StartScreen;
import testsupport.AppHarness;

import static ads.adapter.mediation.SigmobAdTest.engineGot;
import static testsupport.AppHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SigmobSplashTest {

    @Test
    public void theSplashScreenPicksThePresentedSplashAndClosesWithIt() throws Exception {
        // The splash id has to be in the server data before launch so the splash load can use it.
        // The value is used exactly as given.
        AppHarness.serverData("sigmob_startscreen_id_L1_G1", "e9e4d3f2a82");
        Activity game = AppHarness.launch().get();
        AdProtocol.setAdViewWeight("Sigmob_1", 9);
        // getNextStartedActivity returns the intent the game started, so the StartScreen is set up
        // exactly as the game asked.
        StartScreen splash = Robolectric.buildActivity(StartScreen.class, shadowOf(game).getNextStartedActivity()).setup().get();
        run(4);
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals("Sigmob splash ad", ((TextView) content.getChildAt(1)).getText());
        assertTrue(AdProtocol.managerAds.get("Sigmob_1").isStartScreenReady());
        // After four steps the splash is on screen, but the StartScreen must not be finishing yet.
        assertFalse(splash.isFinishing());

        run(2);
        // Two more steps let the splash end. The message name is checked exactly as the engine log
        // spells it.
        assertTrue(engineGot("onHideStartSreenCan", "Sigmob_1"));
        assertTrue(splash.isFinishing());
    }
}
