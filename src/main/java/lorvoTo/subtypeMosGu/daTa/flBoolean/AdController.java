/*
 * Fans each ad event out to all registered listeners on the thread that calls handleEvent.
 */
package lorvoTo.subtypeMosGu.daTa.flBoolean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * The ad event bus: events from the ad SDKs and the engine's commands go to every registered
 * listener, in registration order.
 */
public class AdController {
    private static final String TAG = "AdController";
    private static final AdController instance = new AdController();
    /**
     * Copy-on-write lets a listener register while events are being dispatched; a loop already
     * running keeps iterating its old snapshot.
     */
    private final List<PlatformEventListener> listeners = new CopyOnWriteArrayList<>();

    public static AdController getInstance() {
        return instance;
    }

    public void registerListener(PlatformEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void handleEvent(int code, Object data) {
        Logger.debug(TAG, "event " + code + " to " + listeners.size() + " listeners");
        for (PlatformEventListener listener : listeners) {
            // An exception thrown here leaves handleEvent, and the remaining listeners do not get
            // this event.
            listener.onEvent(code, data);
        }
    }
}
