package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import analytics.standin.AnalyticsServer;
import welrenex.standin.AdServer;
import engine.lib.base.EngineCalls;
import testsupport.AppHarness;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): launches the app from its manifest under Robolectric, lets it
 * run for a while (with the activities it starts: the overlay prompt and the splash screen), then
 * prints the screens and what reached the engine, analytics and WelreNex ad server stand-ins.
 * Not a test: run it with mvn test -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void run() throws Exception {
        AnalyticsServer analytics = AppHarness.analytics();
        AdServer adServer = AdServer.start(8766); // where the shipped welrenex_server_url points
        ActivityController<Activity> launcher = AppHarness.launcher();
        // Only create runs here, so the first print shows the screen before start and resume.
        Activity activity = launcher.create().get();
        System.out.println("=== screen of " + activity.getClass().getName() + " at start ===");
        print(activity.getWindow().getDecorView(), "");
        launcher.start().resume().visible();
        // Each popped intent leaves the launcher's queue, so the loop ends when it started nothing
        // more. Activities started by those activities are not followed, since only this
        // activity's shadow is read.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Loads the started class by name and builds it with the same intent, so it sees the
            // extras it was started with; setup takes it through to visible.
            Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Four seconds of looper clock lets work posted up to 4 s ahead run before the print.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            System.out.println("=== screen of " + started.getClass().getName() + ", started by it, after 4 s ===");
            print(started.getWindow().getDecorView(), "");
        }
        // The engine looper is idled after every second, so work the main thread hands to the
        // engine is not left queued.
        for (int second = 0; second < 10; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppHarness.idleEngine();
        }
        Thread.sleep(500);
        System.out.println("=== screen of " + activity.getClass().getName() + " after 10 s ===");
        print(activity.getWindow().getDecorView(), "");
        System.out.println("=== reached the engine ===");
        for (String call : EngineCalls.all()) {
            System.out.println("  " + call);
        }
        System.out.println("=== reached the analytics service ===");
        for (String[] event : analytics.events()) {
            System.out.println("  " + event[0] + " = " + event[1]);
        }
        System.out.println("=== reached the WelreNex ad server ===");
        for (String call : adServer.tracked()) {
            System.out.println("  " + call);
        }
        adServer.stop();
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String detail = "";
        if (view.getBackground() instanceof ColorDrawable) {
            // %08X prints the ARGB colour as eight hex digits; opaque red, for example, prints as
            // #FFFF0000.
            detail = String.format(" background #%08X", ((ColorDrawable) view.getBackground()).getColor());
        }
        if (view instanceof TextView) {
            detail += " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            detail += " image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight();
        }
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + detail);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
