/*
 * Tests how PushService handles messages, the way a bound client sees it. A message with arg1 1000
 * sends a "sevenpushnum" event carrying the count from its bundle and clears NeedSevenPushNum,
 * while any other code changes nothing. Each send creates a new service, binds to it, and delivers
 * the message through a Messenger on the main looper.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.standin.AnalyticsServer;
import game.sdk.data.app.PrefsManager;
import testsupport.AppHarness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /** What a client does: binds the service, then sends through the Messenger it got. */
    private static void sendToPushService(int code, String sevenPushNum) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushService.class);
        // create() runs onCreate, and a fresh service for every send keeps the messages
        // independent.
        PushService service = Robolectric.buildService(PushService.class, intent).create().get();
        Message msg = Message.obtain();
        msg.arg1 = code;
        Bundle data = new Bundle();
        // The count travels as a string under the "sevenpushnum" key of the message bundle.
        data.putString("sevenpushnum", sevenPushNum);
        msg.setData(data);
        // onBind returns the service's binder, and wrapping it in a Messenger delivers the message
        // to the service's handler.
        new Messenger(service.onBind(intent)).send(msg);
        // The handler runs on the main looper, so nothing happens until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clientMessageSendsTheCountEventAndClearsTheFlag() throws Exception {
        AppHarness.launch();
        // The flag is set after the launch, so the service, not the launch, has to clear it.
        PrefsManager.getPrefs().edit().putBoolean("NeedSevenPushNum", true).commit();

        sendToPushService(1000, "3");
        // The event's value is the bundle string, unchanged.
        assertArrayEquals(new String[]{"sevenpushnum", "3"}, AppHarness.analytics().await("sevenpushnum", 5000));
        assertFalse(PrefsManager.getPrefs().getBoolean("NeedSevenPushNum", true));
    }

    @Test
    public void otherMessagesAreIgnored() throws Exception {
        AppHarness.launch();
        PrefsManager.getPrefs().edit().putBoolean("NeedSevenPushNum", true).commit();

        sendToPushService(999, "4");
        // After code 999 the flag is still set, so that message did nothing.
        assertTrue(PrefsManager.getPrefs().getBoolean("NeedSevenPushNum", false));
        sendToPushService(1000, "5");
        AnalyticsServer analytics = AppHarness.analytics();
        // Waiting for the valid send's event bounds the wait before checking that no event carries
        // the 999 message's count, 4.
        analytics.await("sevenpushnum", 5000);
        for (String[] event : analytics.events()) {
            assertFalse("4".equals(event[1]));
        }
    }
}
