/*
 * Robolectric tests cover the WelreNex interstitial SDK and its VAST rendering, run against an
 * AdServer that is started once for the class and records tracked events. request builds an
 * InterstitialAd pointed at that server, with a Proxy listener that logs each callback into heard,
 * then waits for the first callback. show puts the ad up in a dialog and waits for its video view.
 * ad, find, tap and opened let the tests reach into the dialog, touch its views and read the
 * intents started. The tests cover the app's own auto-test path, VAST click-through and quartile
 * trackers, the companion end card and its download, audio ads with their companions, and load
 * failures.
 */
package com.welrenex;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrenex.android.InterstitialAdListener;
import com.welrenex.android.MNfrocWFUZs.InterstitialAd;
import com.welrenex.android.Consent;
import com.welrenex.android.GdprApplies;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import game.sdk.data.screenParameterGroup;
import lorvoTo.subtypeMosGu.daTa.flBoolean.AdController;
import testsupport.AppHarness;
import welrenex.standin.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelreNexAdTest {
    /**
     * Static and shared by every test. It is started once in startServer and not stopped in this
     * class.
     */
    static AdServer server;
    /**
     * An instance field, so each test starts with an empty log, since JUnit 4 creates a new
     * instance for every test method. The list is thread-safe because callbacks may arrive off the
     * main thread.
     */
    final List<String> heard = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start(8766);
    }

    InterstitialAd request(String placement) throws Exception {
        HashMap<String, String> extra = new HashMap<String, String>();
        // The SDK takes the server URL through this extras key, which ties every ad in these tests
        // to the shared server.
        extra.put("welrenex_server_url", server.url());
        InterstitialAdListener listener = (InterstitialAdListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {InterstitialAdListener.class},
                (p, m, a) -> { heard.add(m.getName() + (a == null ? "" : a[0])); return null; });
        InterstitialAd ad = new InterstitialAd(Robolectric.buildActivity(Activity.class).get(), placement, listener, extra,
                GdprApplies.DOES_NOT_APPLY, Consent.CONSENTED);
        ad.requestAd();
        // Waits for the first new callback, whether adLoaded or adFailedToLoad, for up to 100
        // rounds of about 100 ms.
        int before = heard.size();
        for (int i = 0; i < 100 && heard.size() == before; i++) {
            idle(0);
        }
        return ad;
    }

    /**
     * Sleeps first so background work can post to the main looper, then runs what is due while
     * advancing the clock by the given seconds. idle(0) runs only what is already due.
     */
    static void idle(int seconds) throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The engine turns the ad auto-test on: the app's WelreNex adapter requests and shows postitial. */
    @Test
    public void theAppRequestsShowsCompletesAndDismissesItsWelreNexAd() throws Exception {
        final List<Integer> events = new CopyOnWriteArrayList<Integer>();
        // Collects the codes AdController reports, so their order can be checked after the ad is
        // dismissed.
        AdController.getInstance().registerListener((code, data) -> events.add(code));
        AppHarness.launch();
        idle(1);
        // The true result shows handleAdAutoTest accepted the command.
        assertTrue(screenParameterGroup.handleAdAutoTest("enable_ad_auto_test"));
        // Waits for code 4 before looking for the dialog. The list checked at the end shows code 4
        // arrives after 10, 1 and 2.
        for (int i = 0; i < 100 && !events.contains(4); i++) {
            idle(0);
        }
        VideoPlayerView player = (VideoPlayerView) ad().findViewById(ResourceIds.videoView);
        View close = ShadowDialog.getLatestDialog().findViewById(ResourceIds.closeButtonId);
        // The close button stays INVISIBLE while the video plays, and becomes VISIBLE once seeking
        // to the end of the 15000 ms length finishes it.
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(player).setDuration(15000);
        idle(1);
        View fitted = ((FittedLayout) ad().getChildAt(0)).child;
        // One second after the length is known, the FittedLayout has sized its child to 320x180.
        assertEquals("320x180", fitted.getWidth() + "x" + fitted.getHeight());
        player.seekTo(15000);
        idle(2);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        idle(0);
        // off again, so the next ad the adapter requests is not shown over the following tests
        screenParameterGroup.handleAdAutoTest("disable_ad_auto_test");
        // Only the first six codes are checked, so codes from any later request do not affect the
        // result.
        assertEquals("[10, 1, 2, 4, 5, 6]", events.subList(0, 6).toString());
        for (String event : new String[] {"impression", "start", "complete", "close"}) {
            // The server keys each tracked event by placement and event name, and await waits up
            // to 5000 ms for each one.
            assertTrue(event, server.await("welrenex-demo-1/" + event, 5000));
        }
    }

    /** Shows the ad; its video, once added, reports 15 s (the host's video view knows no media). */
    static VideoPlayerView show(InterstitialAd ad) throws Exception {
        // show returns only after the dialog exists, so ad() can be used straight away by the
        // caller.
        ad.show(Robolectric.buildActivity(Activity.class).setup().get());
        ((ViewGroup) ((FittedLayout) ad().getChildAt(0)).child).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // The video view arrives inside a child added after the show. Setting its length
                // at that moment means the player has a duration before playback starts.
                View player = child.findViewById(ResourceIds.videoView);
                if (player != null) {
                    shadowOf((VideoPlayerView) player).setDuration(15000);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Waits up to 100 rounds for the video view to appear under the ad's root.
        for (int i = 0; i < 100 && ad().findViewById(ResourceIds.videoView) == null; i++) {
            idle(0);
        }
        return (VideoPlayerView) ad().findViewById(ResourceIds.videoView);
    }

    /** The ad's own views: the root under the dialog's decor. */
    static ViewGroup ad() {
        // Climbs two levels up from the close button, which relies on that button sitting exactly
        // two levels below the ad's root.
        return (ViewGroup) ShadowDialog.getLatestDialog().findViewById(ResourceIds.closeButtonId).getParent().getParent();
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included, or null if there is none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // The instanceof check in the condition stops the loop at once on leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Sends a DOWN and then an UP 50 ms later at the same point, so views that need a full press
     * and release see a click.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static List<String> opened() {
        List<String> urls = new ArrayList<String>();
        // Drains every activity intent the application started. The greedy regex keeps only the
        // text after the last slash, so a URL ending in /vast-offer gives vast-offer.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            urls.add(i.getDataString().replaceAll(".*/", ""));
        }
        return urls;
    }

    @Test
    public void aClickOnTheVastVideoOpensItsClickThrough() throws Exception {
        VideoPlayerView player = show(request("welrenex-vast-1"));
        // One second of play lets the video start before the tap.
        idle(1);
        tap(player);
        idle(1);
        assertEquals("[vast-offer]", opened().toString());
        assertEquals("[adLoaded, adImpression, videoStarted, videoCompletedtrue, adClicked]", heard.toString());
        assertTrue(server.await("welrenex-vast-1/click", 5000));
        assertTrue(server.await("welrenex-vast-1/served", 5000));
        // Serving the ad also stores the address it was served from in the static
        // IpAddressUpdater.ipAddress.
        assertEquals("127.0.0.1", IpAddressUpdater.ipAddress);
    }

    @Test
    public void aVastVideoPlayedToItsEndSendsItsPlaybackTrackers() throws Exception {
        VideoPlayerView player = show(request("welrenex-vast-1"));
        // Replaces the 15000 ms length set in show with 40000 ms, which puts the quartiles at 10,
        // 20 and 30 s. idle(31) passes all three before seeking to the end.
        shadowOf(player).setDuration(40000);
        idle(31);
        player.seekTo(40000);
        idle(2);
        assertEquals("[adLoaded, adImpression, videoStarted, videoCompletedtrue]", heard.toString());
        for (String event : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            assertTrue(event, server.await("welrenex-vast-1/" + event, 5000));
        }
    }

    @Test
    public void theCompanionEndCardShowsAndItsClickDownloadsTheAppThenOpensTheOffer() throws Exception {
        // Seeking to the end of the 15000 ms video finishes it, so the end card replaces the
        // player.
        show(request("welrenex-demo-1")).seekTo(15000);
        idle(1);
        // The end card is the first ImageView under the ad's root; the loop waits up to 100 rounds
        // for it.
        for (int i = 0; i < 100 && find(ad(), ImageView.class) == null; i++) {
            idle(0);
        }
        ImageView endCard = find(ad(), ImageView.class);
        // The end card holds a 300-pixel-wide drawable, the companion's width.
        assertEquals(300, endCard.getDrawable().getIntrinsicWidth());
        endCard.performClick();
        // installStart on the server marks the download as under way. Waiting for it makes sure
        // both the apk and the offer intents have been started.
        for (int i = 0; i < 100 && !server.tracked().contains("welrenex-demo-1/installStart"); i++) {
            idle(0);
        }
        idle(1);
        // The TreeSet sorts the drained intents, so their start order does not matter. The apk
        // name counts up with each download: ad_0 here, ad_1 below.
        assertEquals("[ad_0.apk, companion-offer]", new TreeSet<String>(opened()).toString());
        assertTrue(heard.contains("adClicked"));
        assertTrue(server.await("welrenex-demo-1/companionClick", 5000));
        // the download has finished, so a second click downloads the app again
        endCard.performClick();
        for (int i = 0; i < 100 && Collections.frequency(server.tracked(), "welrenex-demo-1/installStart") < 2; i++) {
            idle(0);
        }
        idle(1);
        assertEquals("[ad_1.apk, companion-offer]", new TreeSet<String>(opened()).toString());
    }

    /** Shows the audio ad until it plays; its player, as Android's, throws when called released. */
    void playAudio(int millis) throws Exception {
        // From here on, every MediaPlayer created emulates Android's invalid-state errors instead
        // of ignoring calls made in a wrong state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Registers the audio at the server's media URL, with millis as its length and no
        // preparation delay, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/audio.mp3"), new ShadowMediaPlayer.MediaInfo(millis, 0));
        request("welrenex-audio-1").show(Robolectric.buildActivity(Activity.class).setup().get());
        // Returns once videoStarted is heard; audio ads report through the same callback as video.
        for (int i = 0; i < 100 && !heard.contains("videoStarted"); i++) {
            idle(0);
        }
    }

    @Test
    public void anAudioAdPlaysOverItsCompanionThenShowsIt() throws Exception {
        playAudio(40000);
        // 41 s passes the 40000 ms length, yet the list must still stop at videoStarted, with no
        // completion callback.
        idle(41);
        assertEquals("[adLoaded, adImpression, videoStarted]", heard.toString());
        for (String event : new String[] {"impression", "start", "thirdQuartile"}) {
            assertTrue(event, server.await("welrenex-audio-1/" + event, 5000));
        }
        WebView companion = find(ad(), WebView.class);
        // The companion is shown as a WebView loading the server's companion image.
        assertEquals(server.url() + "companion.png", shadowOf(companion).getLastLoadedUrl());
    }

    @Test
    public void anAudioAdClosedWhilePlayingIsDismissed() throws Exception {
        playAudio(15000);
        idle(2);
        // The close happens while the audio is playing. The 31 s wait afterwards shows that
        // adDismissed is the last callback.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.closeButtonId).performClick();
        idle(31);
        assertEquals("[adLoaded, adImpression, videoStarted, adDismissed]", heard.toString());
    }

    @Test
    public void aTapOnThePlayingAudioAdOpensItsOfferAndTheAdStaysUp() throws Exception {
        playAudio(15000);
        idle(2);
        // The ImageView is the playing audio ad's offer. Clicking it brings no dismissal over the
        // following 31 s.
        find(ad(), ImageView.class).performClick();
        idle(31);
        assertEquals("[adLoaded, adImpression, videoStarted]", heard.toString());
    }

    /**
     * Audio ads shown straight through their engine, their companion naming no click-through (the
     * page one no size either): the companion follows the audio, and a tap on it with nowhere to
     * go leaves it uncovered.
     */
    @Test
    public void anAudioCompanionWithNowhereToGoShowsAndATapLeavesItUncovered() throws Exception {
        // Registered once for both passes, since both parse the same media URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/audio.mp3"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        // A callback that does nothing, because this test reads the layout rather than the
        // callbacks.
        AdLoadCallback callback = (AdLoadCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdLoadCallback.class}, (p, m, a) -> null);
        // Two passes: one companion with no size and one sized 300x250, and neither names a
        // click-through.
        for (String companion : new String[] {"<Companion>", "<Companion width=\"300\" height=\"250\">"}) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RelativeLayout layout = new RelativeLayout(activity);
            activity.setContentView(layout);
            HashMap<String, String> params = new HashMap<String, String>();
            // The flag is true only for the sized companion, since String.valueOf gives "true" or
            // "false".
            params.put("COMPANION_AD_IMAGE", String.valueOf(companion.contains("width")));
            new VastRenderEngine(activity, params, VastAd.parse("<VAST><Ad><InLine><Creatives><Creative><Linear><MediaFiles><MediaFile>" + server.url()
                    + "media/audio.mp3</MediaFile></MediaFiles></Linear></Creative><Creative><CompanionAds>" + companion + "<StaticResource>"
                    + server.url() + "companion.png</StaticResource></Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>")).loadAudio(callback, layout);
            // Waits up to 40 s until the layout's first child holds at least two children. The
            // second of these is the companion tapped below.
            for (int i = 0; i < 40 && (layout.getChildCount() == 0 || ((ViewGroup) layout.getChildAt(0)).getChildCount() < 2); i++) {
                idle(1);
            }
            tap(((ViewGroup) layout.getChildAt(0)).getChildAt(1));
            idle(1);
            // After the tap the layout must still have a single child, so nothing was laid over
            // the companion. The message names the pass that failed.
            assertEquals(companion, 1, layout.getChildCount());
        }
    }

    @Test
    public void anEmptyPlacementOrAServerErrorGivesAdFailedToLoad() throws Exception {
        // welrenex-none has nothing to serve, so this request ends in adFailedToLoad.
        request("welrenex-none");
        // finally turns failing off again even if the request throws, so the shared server is not
        // left failing for later tests.
        server.setFailing(true);
        try {
            request("welrenex-demo-1");
        } finally {
            server.setFailing(false);
        }
        // Both failures land in the same instance log, one from each request.
        assertEquals("[adFailedToLoad, adFailedToLoad]", heard.toString());
    }
}
