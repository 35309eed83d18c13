/*
 * Checks NetworkStateChecker by steering the shadowed ConnectivityManager and TelephonyManager of
 * the test application. The helpers set the active network, build a connected NetworkInfo of a
 * given type, set the SIM state and take the next activity the application started. After
 * AppHarness.launch, the first test shows that isNetworkAvailable changes only when the main
 * looper's clock runs on, while the Wi-Fi and mobile checks in the second test see a new active
 * network straight away. The last test checks which settings screen each jump opens, depending on
 * whether a SIM is ready.
 */
package lorvoTo.subtypeMosGu.daTa.registerDemarshalEqu;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateCheckerTest {

    /**
     * Passing null means no active network at all.
     */
    private static void activeNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private static NetworkInfo connected(int type) {
        // The arguments are the detailed state, the network type, subtype 0, available, and the
        // coarse state.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    private static void simState(int state) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(state);
    }

    /**
     * Fails unless the started intent has FLAG_ACTIVITY_NEW_TASK, then hands back its action. With
     * nothing started the intent is null and the flag check throws.
     */
    private static String nextSettingsAction() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent.getAction();
    }

    @Test
    public void pollingFollowsTheNetworkFromCreate() throws Exception {
        AppHarness.launch();
        // Running the queued main-looper work lets the checker take its first reading after
        // create.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NetworkStateChecker.isNetworkAvailable());

        activeNetwork(null);
        // Still true right after the network is dropped, because the value is not read again on
        // each call.
        assertTrue(NetworkStateChecker.isNetworkAvailable());
        // One second of looper time is enough for the next reading to see no network, so the
        // checker must look again within 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(NetworkStateChecker.isNetworkAvailable());
        assertFalse(NetworkStateChecker.isConnected());
    }

    @Test
    public void connectionTypeSimAndPermissionChecks() throws Exception {
        AppHarness.launch();
        activeNetwork(connected(ConnectivityManager.TYPE_WIFI));
        assertTrue(NetworkStateChecker.isConnected());
        assertTrue(NetworkStateChecker.isWifiConnected());
        assertFalse(NetworkStateChecker.isMobileNetConnected());
        // Switching the type makes the Wi-Fi and mobile answers swap, with no idling needed.
        activeNetwork(connected(ConnectivityManager.TYPE_MOBILE));
        assertTrue(NetworkStateChecker.isMobileNetConnected());
        assertFalse(NetworkStateChecker.isWifiConnected());

        Context context = RuntimeEnvironment.getApplication();
        simState(TelephonyManager.SIM_STATE_READY);
        assertTrue(NetworkStateChecker.hasSimCard(context));
        simState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(NetworkStateChecker.hasSimCard(context));
        // An unknown SIM state counts as no SIM, the same as an absent one; only READY counts as
        // present in this test.
        simState(TelephonyManager.SIM_STATE_UNKNOWN);
        assertFalse(NetworkStateChecker.hasSimCard(context));
        assertTrue(NetworkStateChecker.hasInternetPermission());
    }

    @Test
    public void settingsJumps() throws Exception {
        AppHarness.launch();
        NetworkStateChecker.jumpToNetworkPermission();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The app's details screen is opened for this package, given as a package: URI.
        assertEquals("package:com.welritix.demo", intent.getDataString());

        // Without a SIM the mobile-network jump opens Wi-Fi settings instead; with a ready SIM it
        // opens data roaming settings.
        simState(TelephonyManager.SIM_STATE_ABSENT);
        NetworkStateChecker.jumpToMobileNetworkConnect();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextSettingsAction());
        simState(TelephonyManager.SIM_STATE_READY);
        NetworkStateChecker.jumpToMobileNetworkConnect();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, nextSettingsAction());
    }
}
