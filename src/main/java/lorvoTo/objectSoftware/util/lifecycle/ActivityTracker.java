/*
 * Holds one process-wide weak reference to the most recently attached activity. Each attach call
 * replaces it, and the activity can still be garbage-collected.
 */
package lorvoTo.objectSoftware.util.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity the game was last attached to, without keeping it alive.
 */
public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();
    private WeakReference<Activity> attached;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }
}
