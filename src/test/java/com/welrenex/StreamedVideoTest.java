/*
 * One Robolectric test runs a VAST ad end to end against a local HttpServer that records each
 * request path and answers 204 with no body. The inline XML gives an impression, start and
 * complete trackers, a media file and a 300x250 companion with a click-through and a click
 * tracker; everything except the click-through points at the server. VastRenderEngine streams the
 * media into a layout, and the shadowed player is given a duration and then sought to its end. The
 * test then taps the companion WebView and checks the callbacks heard through a Proxy, the intent
 * that was started and the tracker paths the server received.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StreamedVideoTest {

    @Test
    public void aStreamedVideoTracksStartAndCompleteThenItsCompanionOpensTheClickThrough() throws Exception {
        final List<String> hits = new CopyOnWriteArrayList<String>();
        // Port 0 asks the system for any free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Paths go into a thread-safe list because the handler runs off the test thread. A length
        // of -1 sends the 204 with no body.
        server.createContext("/", ex -> { hits.add(ex.getRequestURI().getPath()); ex.sendResponseHeaders(204, -1); ex.close(); });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        VastAd ad = VastAd.parse("<VAST><Ad><InLine><Impression>" + base + "/imp</Impression><Creatives><Creative><Linear>"
                + "<TrackingEvents><Tracking event=\"start\">" + base + "/start</Tracking><Tracking event=\"complete\">" + base + "/complete</Tracking></TrackingEvents>"
                + "<MediaFiles><MediaFile>" + base + "/v.mp4</MediaFile></MediaFiles></Linear></Creative><Creative><CompanionAds>"
                + "<Companion width=\"300\" height=\"250\"><StaticResource>" + base + "/c.png</StaticResource><CompanionClickThrough>https://example.com/buy</CompanionClickThrough>"
                + "<CompanionClickTracking>" + base + "/cclick</CompanionClickTracking></Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>");
        final List<String> heard = new CopyOnWriteArrayList<String>();
        // The proxy logs every AdLoadCallback method as its name joined with its first argument,
        // if there is one, so onCompleted(false) is logged as onCompletedfalse.
        AdLoadCallback cb = (AdLoadCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdLoadCallback.class},
                (p, m, a) -> { heard.add(m.getName() + (a == null ? "" : a[0])); return null; });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        Map<String, String> params = new HashMap<String, String>();
        params.put("USER_AGENT", "test-agent");
        VastRenderEngine engine = new VastRenderEngine(activity, params, ad);

        engine.streamVideo(Uri.parse(ad.getMediaUrl()), cb, layout);
        VideoPlayerView player = (VideoPlayerView) layout.findViewById(ResourceIds.videoView);
        // The shadow reports a length of 15000 ms, so seeking to that point ends playback.
        shadowOf(player).setDuration(15000);
        idle(1);
        player.seekTo(15000);
        idle(2);
        assertEquals("[onShown, onCompletedfalse]", heard.toString());
        // The companion is the second child of the player's parent: a WebView loading the static
        // resource URL.
        WebView companion = (WebView) ((RelativeLayout) player.getParent()).getChildAt(1);
        assertEquals(base + "/c.png", shadowOf(companion).getLastLoadedUrl());

        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP, with no DOWN before it, is enough for the companion to register a
        // click.
        companion.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/buy", opened.getDataString());
        assertTrue(heard.contains("onClicked"));
        // Trackers are sent asynchronously, so the test polls up to 50 times at 100 ms each, five
        // seconds in all, until three hits have arrived.
        for (int i = 0; i < 50 && hits.size() < 3; i++) {
            Thread.sleep(100);
        }
        // A TreeSet sorts the paths and drops duplicates, so arrival order does not matter. The
        // set holds exactly three paths, so the impression URL is not requested in this flow.
        assertEquals("[/cclick, /complete, /start]", new TreeSet<String>(hits).toString());
        server.stop(0);
    }

    /**
     * Advances the main looper's clock by the given seconds, then sleeps 300 ms so background
     * threads can act on what the looper ran.
     */
    private static void idle(int seconds) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Thread.sleep(300);
    }
}
