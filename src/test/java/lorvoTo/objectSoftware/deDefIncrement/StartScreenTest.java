/*
 * Tests the splash activity the game starts at launch. A ready start-screen ad is shown in a
 * container the splash adds to its content; when the ad is dismissed its hiding is reported to the
 * engine and the splash finishes. When no ad is ready the splash finishes at once, and later ads
 * are shown on the game activity. Each test takes the splash from the first intent the launch
 * started and advances the app with run(n) between checks.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import engine.lib.base.EngineCalls;
import game.sdk.data.screenParameterGroup;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppHarness.run;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private static StartScreen startedSplash() throws Exception {
        Activity game = AppHarness.launch().get();
        Intent started = shadowOf(game).getNextStartedActivity();
        // The splash must be the very first activity the launch starts.
        assertEquals(StartScreen.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StartScreen.class, started).setup().get();
    }

    @Test
    public void theSplashShowsTheReadyAdThenClosesWhenItIsDismissed() throws Exception {
        StartScreen splash = startedSplash();
        run(4);
        assertTrue(splash.isShow);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The ad container is the last child added to the content view, and its first child is the
        // ad view.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertFalse(splash.isFinishing());

        // Further running lets the shown ad be dismissed.
        run(5);
        // Only the ad that was actually shown reports onHideStartSreenCan; the other slot must
        // stay silent.
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onHideStartSreenCan\", \"Pangolin_1\")"));
        assertFalse(EngineCalls.all().contains("conIdenRest(\"onHideStartSreenCan\", \"Sigmob_1\")"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLaterSplashShowsItsAdOnItsOwnScreen() throws Exception {
        StartScreen first = startedSplash();
        run(10);
        assertTrue(first.isFinishing());
        // Reuses the first splash's intent to show that a second splash, opened after the first
        // closed, puts its ad in its own content view rather than in the finished one.
        StartScreen second = Robolectric.buildActivity(StartScreen.class, first.getIntent()).setup().get();
        run(4);
        assertTrue(second.isShow);
        ViewGroup content = second.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void theSplashClosesWhenNoAdIsReady() throws Exception {
        AppHarness.analytics();
        // With both start-screen ad switches off in the server data, no ad becomes ready, so the
        // splash finishes without showing anything.
        AppHarness.serverData("enable_pangolin_startscreen_ad", "false");
        AppHarness.serverData("enable_topon_startscreen_ad", "false");
        StartScreen splash = startedSplash();
        run(4);
        assertFalse(splash.isShow);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsShownAfterTheSplashGoOnTheGameNotOnTheClosedSplash() throws Exception {
        StartScreen splash = startedSplash();
        run(10);
        assertTrue(splash.isFinishing());
        // Once the splash has closed, the current activity is the game, and later ads must use its
        // content view.
        ViewGroup game = screenParameterGroup.getCurrentActivity().findViewById(android.R.id.content);

        // The highest weight puts this video slot first, so showVideo picks it.
        AdProtocol.setAdViewWeight("Sigmob_1", 9);
        run(1);
        assertTrue(VideoProtocol.showVideo());
        run(1);
        // The shown ad is the last child of the game's content view and is identified by its text.
        assertEquals("Sigmob video ad", ((TextView) game.getChildAt(game.getChildCount() - 1)).getText());
        // Weight 10 outranks 9, so the interstitial comes from this slot; run(6) lets it load
        // before it is shown.
        AdProtocol.setAdViewWeight("EUnion_1", 10);
        run(6);
        assertTrue(InterstitialProtocol.showFullscreen());
        run(1);
        assertEquals("EUnion interstitial ad", ((TextView) game.getChildAt(game.getChildCount() - 1)).getText());
    }
}
