/*
 * Bound service whose binder is a Messenger backed by PushMessageHandler. Clients' messages are
 * delivered to that handler on the thread that created the service.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import androidx.annotation.Nullable;

import lorvoTo.objectSoftware.support.log.Logger;

public class PushService extends Service {

    final String logTag = getClass().getSimpleName();
    private static final String PUSH_NUM_KEY = "sevenpushnum";
    /**
     * PushMessageHandler ignores any message whose arg1 differs from this value.
     */
    static final int PUSH_MSG_CODE = 1000;

    Messenger messenger = new Messenger(new PushMessageHandler(this));
    @Override
    public void onCreate() {
        Logger.info(logTag,"MyService -> onCreate");
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(logTag, "onBind: MessengerService" + intent.getAction());
        return  messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        Logger.info(logTag,"MyService -> onDestroy");
        messenger = null;
        super.onDestroy();
    }
}
