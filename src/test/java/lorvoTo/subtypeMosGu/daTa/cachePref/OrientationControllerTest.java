/*
 * Tests OrientationController, which turns accelerometer readings into a requested landscape side
 * and follows orientation changes from the engine. A reading has to stay in one zone longer than
 * the switch delay before the side changes, and once the app is told it is in portrait the tilt no
 * longer changes the orientation. The sensor listener is removed on pause and registered again on
 * resume. Orientation changes posted from the engine thread take effect only when the main looper
 * runs, after which isAppLandscape and the screen sizes follow the new orientation.
 */
package lorvoTo.subtypeMosGu.daTa.cachePref;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import engine.lib.base.BaseActivity;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrientationControllerTest {

    private ShadowSensorManager sensors() {
        // Robolectric's sensor manager shadow, used to add a sensor and push readings to the
        // registered listeners.
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /** The launcher with an accelerometer on the device, the manifest's landscape setting in force. */
    private ActivityController<Activity> launchWithAccelerometer() throws Exception {
        // The sensor has to exist before the launch so the controller can register its listener
        // when the activity starts.
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        OrientationController.saveCustomOrientation(false, false);
        return AppHarness.launch();
    }

    /** Gravity along x: 9.8 is the device on its left side (270°), -9.8 on its right side (90°). */
    private void tilt(float x) {
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, 0f, 0f}).build());
        // Idling runs any switch the listener posted to the main thread before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two readings in one zone, more than the 500 ms switch delay apart. */
    private void hold(float x) throws InterruptedException {
        tilt(x);
        // A real sleep, not a looper advance, puts the two readings 600 ms apart.
        Thread.sleep(600);
        tilt(x);
    }

    @Test
    public void accelerometerFlipsBetweenTheLandscapeSides() throws Exception {
        ActivityController<Activity> controller = launchWithAccelerometer();
        Activity activity = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Holding -9.8 past the delay turns the screen to reverse landscape, and holding 9.8 turns
        // it back.
        hold(-9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        hold(9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        controller.pause();
        // Pausing removes every listener, not only the controller's own.
        assertTrue(sensors().getListeners().isEmpty());
        controller.resume();
        assertTrue(sensors().hasListener(OrientationController.sensorListener));
    }

    @Test
    public void switchesOnlyAfterTheDelayAndNeverInPortrait() throws Exception {
        Activity activity = launchWithAccelerometer().get();
        tilt(-9.8f);
        tilt(-9.8f);
        // Two readings taken back to back stay under the delay, so the side does not change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Tells the controller the app is now in portrait, after which a held tilt leaves portrait
        // in place.
        OrientationController.notifyOrientationChanged(false);
        hold(-9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void engineSwitchesOrientationOnTheUiThreadAndSizesFollowIt() throws Exception {
        Activity activity = launchWithAccelerometer().get();
        assertTrue(OrientationController.isAppLandscape());

        // Posted to the engine thread's looper to reproduce a call coming from the engine.
        new Handler(BaseActivity.engineLooper()).post(() -> OrientationController.notifyOrientationChanged(false));
        AppHarness.idleEngine();
        // Still landscape after the engine thread has run, because the change reaches the activity
        // only through the main looper.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(OrientationController.isAppLandscape());

        // In portrait, given 1920 and 1080, the width reads 1080 and the height 1920.
        OrientationController.updateScreenSize(1920, 1080);
        assertEquals(1080, OrientationController.getScreenWidth());
        assertEquals(1920, OrientationController.getScreenHeight());
    }
}
