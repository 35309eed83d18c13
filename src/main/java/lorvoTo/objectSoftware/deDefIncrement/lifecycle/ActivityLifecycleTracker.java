/*
 * Singleton lifecycle callback that writes one debug line per lifecycle event through Logger, so
 * the lines appear only when the log level allows DEBUG. It holds no state and changes nothing in
 * the activities it sees.
 */
package lorvoTo.objectSoftware.deDefIncrement.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Logs the lifecycle of every activity of the app, the ads' own screens included.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycleTracker";
    /**
     * Eager singleton; it keeps no per-activity state, so one instance serves every activity.
     */
    private static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity's toString, which by default gives its class name and hash, tells instances
        // apart.
        Logger.d(TAG, "created " + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.d(TAG, "started " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.d(TAG, "resumed " + activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.d(TAG, "paused " + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.d(TAG, "stopped " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.d(TAG, "destroyed " + activity);
    }
}
