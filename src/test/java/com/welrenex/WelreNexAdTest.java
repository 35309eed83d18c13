package com.welrenex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.welrenex.android.M0nkAau2LzHZp_2;
import com.welrenex.android.MNfrocWFUZs.w44F282b;
import com.welrenex.android.NRCR;
import com.welrenex.android.sVUckuWZKUztFD;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import welrenex.standin.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelreNexAdTest {
    static AdServer server;
    final List<String> heard = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start(8766);
    }

    w44F282b request(String placement) throws Exception {
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("welrenex_server_url", server.url());
        M0nkAau2LzHZp_2 listener = (M0nkAau2LzHZp_2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {M0nkAau2LzHZp_2.class},
                (p, m, a) -> { heard.add(m.getName() + (a == null ? "" : a[0])); return null; });
        w44F282b ad = new w44F282b(Robolectric.buildActivity(Activity.class).get(), placement, listener, extra,
                sVUckuWZKUztFD.DOES_NOT_APPLY, NRCR.CONSENTED);
        ad.requestAd();
        for (int i = 0; i < 50 && heard.isEmpty(); i++) {
            idle(0);
        }
        return ad;
    }

    static void idle(int seconds) throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aVideoAdIsRequestedShownCompletedAndDismissed() throws Exception {
        w44F282b ad = request("welrenex-demo-1");
        assertEquals("[adLoaded]", heard.toString());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad.show(activity);
        idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        VideoPlayerView player = (VideoPlayerView) dialog.findViewById(ResourceIds.videoView);
        shadowOf(player).setDuration(15000);
        idle(1);
        player.seekTo(15000);
        idle(2);
        View close = dialog.findViewById(ResourceIds.closeButtonId);
        idle(2);
        close.performClick();
        idle(1);
        assertEquals("[adLoaded, adImpression, videoStarted, videoCompletedtrue, adDismissed]", heard.toString());
        assertTrue(server.await("welrenex-demo-1/close", 5000));
        System.out.println(server.tracked());
    }
}
