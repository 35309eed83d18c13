package testsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;

import analytics.standin.AnalyticsServer;
import engine.lib.base.BaseActivity;
import lorvoTo.subtypeMosGu.daTa.config.ConfigReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the launcher activity from the manifest, with the analytics
 * stand-in listening where the shipped config points.
 */
public final class AppHarness {
    private static AnalyticsServer analytics;

    private AppHarness() {
    }

    /** The analytics stand-in, started once per JVM on the port of the config's analytics_url. */
    public static synchronized AnalyticsServer analytics() throws Exception {
        if (analytics == null) {
            Application app = RuntimeEnvironment.getApplication();
            JSONObject config = new JSONObject(ConfigReader.readConfig(app, ConfigReader.getConfigName(app.getPackageName())));
            analytics = AnalyticsServer.start(new URL(config.getString("analytics_url")).getPort());
        }
        return analytics;
    }

    /** The launcher activity of the manifest, built with its launch intent but not yet created. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launcher() throws Exception {
        analytics();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent);
    }

    /** The launcher activity, created, started, resumed and visible. */
    public static <T extends Activity> ActivityController<T> launch() throws Exception {
        return AppHarness.<T>launcher().setup();
    }

    /** Runs what was dispatched to the engine thread. */
    public static void idleEngine() {
        shadowOf(BaseActivity.engineLooper()).idle();
    }
}
