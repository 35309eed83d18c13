package lorvoTo.objectSoftware.deDefIncrement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import engine.lib.base.EngineCalls;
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
        assertEquals(StartScreen.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StartScreen.class, started).setup().get();
    }

    @Test
    public void theSplashShowsTheReadyAdThenClosesWhenItIsDismissed() throws Exception {
        StartScreen splash = startedSplash();
        run(4);
        assertTrue(splash.isShow);
        ViewGroup content = splash.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertFalse(splash.isFinishing());

        run(5);
        assertTrue(EngineCalls.all().contains("conIdenRest(\"onHideStartSreenCan\", \"Pangolin_1\")"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSplashClosesWhenNoAdIsReady() throws Exception {
        AppHarness.analytics();
        AppHarness.serverData("enable_pangolin_startscreen_ad", "false");
        AppHarness.serverData("enable_topon_startscreen_ad", "false");
        AppHarness.serverData("sigmob_startscreen_id_L1_G1", "");
        StartScreen splash = startedSplash();
        run(4);
        assertFalse(splash.isShow);
        assertTrue(splash.isFinishing());
    }
}
