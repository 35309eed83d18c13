package testsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import analytics.standin.AnalyticsServer;
import engine.lib.base.BaseActivity;
import game.sdk.data.app.PrefsManager;
import lorvoTo.subtypeMosGu.daTa.config.CacheStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the launcher activity from the manifest, with the analytics
 * stand-in listening.
 */
public final class AppHarness {
    /**
     * Kept across tests in the same JVM; the synchronized analytics() makes sure only one server
     * is ever started.
     */
    private static AnalyticsServer analytics;

    private AppHarness() {
    }

    /**
     * The analytics stand-in, started once per JVM on a free port; the app is pointed at it the
     * way the server points it elsewhere: analytics_url in the saved server data, which overrides
     * the shipped config.
     */
    public static synchronized AnalyticsServer analytics() throws Exception {
        if (analytics == null) {
            analytics = AnalyticsServer.start(0);
            serverData("analytics_url", analytics.url());
        }
        return analytics;
    }

    /**
     * Saved server data, as an earlier run would have left it. The application has read the
     * config when it was created, so the value also goes where that read keeps it.
     */
    public static void serverData(String key, String value) throws Exception {
        // Initialised here because serverData may run before any launch.
        PrefsManager.init(RuntimeEnvironment.getApplication());
        String saved = PrefsManager.getPrefs().getString("dataFromServer", "{}");
        // Merges into the saved JSON, so other keys stay and the same key is overwritten; commit
        // writes synchronously before a launch reads it.
        PrefsManager.getPrefs().edit().putString("dataFromServer", new JSONObject(saved).put(key, value).toString()).commit();
        CacheStore.put(key, value);
    }

    /** The launcher activity of the manifest, built with its launch intent but not yet created. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launcher() throws Exception {
        analytics();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launch intent; a package without a launcher activity gives null here, and
        // getComponent then throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent);
    }

    /** The launcher activity, created, started, resumed and visible. */
    public static <T extends Activity> ActivityController<T> launch() throws Exception {
        // setup runs create, start, postCreate, resume and visible in that order.
        return AppHarness.<T>launcher().setup();
    }

    /** Runs what was dispatched to the engine thread. */
    public static void idleEngine() {
        shadowOf(BaseActivity.engineLooper()).idle();
    }

    /** Lets the main looper's clock run on, then runs what that dispatched to the engine. */
    public static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        idleEngine();
    }

    /** Calls as the engine does, on its own thread, then runs what that posted. */
    public static void engine(Runnable call) {
        // The call goes onto the engine thread's queue and idleEngine runs it. run(1) then
        // advances the main looper one second, so replies it posted there with a short delay also
        // run, along with any hand-offs back to the engine.
        new Handler(BaseActivity.engineLooper()).post(call);
        idleEngine();
        run(1);
    }
}
