/*
 * Exercises the static screenParameterGroup bridge: the calls the engine makes into Android and
 * the results it sends back through EngineCalls. These cover messages, the clipboard, gallery
 * saves, email, vibration, dialogs, the launch image, file listing and the ad test toggles. Most
 * results pass through the UI thread first and the engine thread second, so tests idle the main
 * looper with ui() and then the engine with AppHarness.idleEngine before checking the record. The
 * vibration pairs are static state, so the tests that build them reset it first.
 */
package game.sdk.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import engine.lib.base.EngineCalls;
import lorvoTo.subtypeMosGu.daTa.flBoolean.AdController;
import testsupport.AppHarness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode backs the bitmaps that the saveImage tests compress into PNG files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenParameterGroupTest {
    private Activity activity;

    @Before
    public void launch() throws Exception {
        activity = AppHarness.launch().get();
        // the game starts its splash screen; these tests look at what they start themselves
        shadowOf(activity).clearNextStartedActivities();
        AppHarness.idleEngine();
        // Clearing after the engine settles leaves only the calls that each test causes.
        EngineCalls.clear();
    }

    private static void ui() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showMessageOverloadsReachTheEngine() {
        // With one argument, contAss is sent with 0, and an added int passes that int. Two strings
        // go to conIdenRest, and two strings with an int go to clieForBu, in call order.
        screenParameterGroup.showMessage("a");
        screenParameterGroup.showMessage("b", 3);
        screenParameterGroup.showMessage("c", "v");
        screenParameterGroup.showMessage("d", "w", 5);
        AppHarness.idleEngine();

        assertEquals(Arrays.asList("contAss(\"a\", 0)", "contAss(\"b\", 3)", "conIdenRest(\"c\", \"v\")",
                "clieForBu(\"d\", \"w\", 5)"), EngineCalls.all());
    }

    @Test
    public void clipboardCopiesAndPastesToTheEngine() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        assertTrue(screenParameterGroup.copyToClipboard("hello"));
        // The copy reaches the clipboard only after the main looper runs, even though
        // copyToClipboard has already returned true.
        ui();
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Paste reads the clip on the UI thread and hands its text to the engine as
        // instanceComponentPare.
        assertTrue(screenParameterGroup.pasteFromClipboard());
        ui();
        AppHarness.idleEngine();
        assertEquals(Arrays.asList("instanceComponentPare(\"hello\")"), EngineCalls.all());
    }

    @Test
    public void pasteOfANonTextClipSendsEmptyText() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        // An intent clip has no text, so the engine receives an empty string rather than no call.
        clipboard.setPrimaryClip(ClipData.newIntent("i", new Intent("x")));
        screenParameterGroup.pasteFromClipboard();
        ui();
        AppHarness.idleEngine();
        assertEquals(Arrays.asList("instanceComponentPare(\"\")"), EngineCalls.all());
    }

    @Test
    public void saveImageInsertsIntoTheGalleryAndReportsSuccess() throws Exception {
        File png = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // saveImage returns at once. The success event, the gallery row and the media-scan
        // broadcast for the source file all arrive only after both loopers idle.
        assertTrue(screenParameterGroup.saveImage(png.getPath()));
        ui();
        AppHarness.idleEngine();

        assertEquals(Arrays.asList("contAss(\"OnSaveImageToPhotosAlbumSuccess\", 0)"), EngineCalls.all());
        try (Cursor gallery = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, gallery.getCount());
        }
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + png.getPath(), scan.getDataString());
    }

    @Test
    public void saveImageOfAMissingFileOrThatTheGalleryCannotStoreReportsTheError() throws Exception {
        File png = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the gallery cannot store the picture: its folder is taken by a file
        assertTrue(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).createNewFile());
        // A missing source and a failed gallery insert each send the Error event, and neither
        // sends a scan broadcast.
        screenParameterGroup.saveImage(new File(activity.getFilesDir(), "none.png").getPath());
        screenParameterGroup.saveImage(png.getPath());
        ui();
        AppHarness.idleEngine();
        assertEquals(Arrays.asList("contAss(\"OnSaveImageToPhotosAlbumError\", 0)",
                "contAss(\"OnSaveImageToPhotosAlbumError\", 0)"), EngineCalls.all());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void sendEmailStartsTheChooserWithTheMail() {
        // The mail intent is wrapped in a chooser, and its recipients, subject and body travel as
        // the standard extras.
        screenParameterGroup.sendEmail(new String[]{"a@b.c"}, "Subject", "Body");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"a@b.c"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void vibrateAndPatternsDriveTheVibrator() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService("vibrator"));
        // Mode 0 vibrates for 15 ms and mode 1 for 200 ms.
        screenParameterGroup.vibrate(0);
        ui();
        assertEquals(15, vibrator.getMilliseconds());
        screenParameterGroup.vibrate(1);
        ui();
        assertEquals(200, vibrator.getMilliseconds());

        // pairs of (pause, vibration); the first pause waits at the end of the cycle
        screenParameterGroup.resetScrollState();
        // Starting from the reset, (100, 250) and (300, 400) give 0, 250, 300, 400, 100, 0.
        // Passing true makes the pattern repeat from index 0 and sets dispatchInterval to the
        // cycle sum, 250 + 300 + 400 + 100 = 1050.
        screenParameterGroup.startLongList(100, 250);
        screenParameterGroup.startLongList(300, 400);
        screenParameterGroup.setImmediateMode(true);
        ui();
        assertArrayEquals(new long[]{0, 250, 300, 400, 100, 0}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        assertEquals(1050, screenParameterGroup.dispatchInterval);

        // the stop waits for the end of the running cycle
        screenParameterGroup.dispatchImmediate(false);
        ui();
        assertTrue(vibrator.isVibrating());
        // 1100 ms covers one 1050 ms cycle, after which the vibrator is off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(vibrator.isVibrating());

        // Turning dispatch back on vibrates again within a cycle, and clearScrollList then stops
        // it as soon as the main looper runs.
        screenParameterGroup.dispatchImmediate(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(vibrator.isVibrating());
        screenParameterGroup.clearScrollList();
        ui();
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void startLongListAfterPlayingReplacesTheTrailingPair() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService("vibrator"));
        screenParameterGroup.resetScrollState();
        screenParameterGroup.startLongList(100, 250);
        screenParameterGroup.setImmediateMode(false);
        // The first play ends with the moved pause, 100, then 0. Adding (300, 400) afterwards puts
        // the new pair before that tail, so the final pattern equals the immediate-mode one but
        // plays only once, with repeat -1.
        screenParameterGroup.startLongList(300, 400);
        screenParameterGroup.setImmediateMode(false);
        ui();
        assertArrayEquals(new long[]{0, 250, 300, 400, 100, 0}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
    }

    @Test
    public void showDialogShowsTheMessageBox() {
        // showDialog builds its AlertDialog on the UI thread, so the dialog shows only after ui().
        screenParameterGroup.showDialog("Title", "Message");
        ui();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void launchImageShowsOverTheColourFadesAndGoes() throws Exception {
        // Landscape qualifiers make the launcher pick the landscapet_launch_image resource.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<Activity> controller = AppHarness.launcher();
        Activity start = controller.create().get();
        // The content view's first child is a frame that holds a colour layer and, above it, the
        // animated launch image.
        FrameLayout frame = (FrameLayout) ((FrameLayout) start.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, frame.getChildCount());
        assertEquals(0xFF203040, ((ColorDrawable) frame.getChildAt(0).getBackground()).getColor());
        ImageView image = (ImageView) frame.getChildAt(1);
        assertEquals(start.getResources().getIdentifier("landscapet_launch_image", "drawable", "com.welritix.demo"),
                shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(image.getAnimation() != null);

        // Once the activity is resumed and visible, the image and the colour layer are removed and
        // launchImageView is cleared, so no reference to the old view remains.
        controller.start().resume().visible();
        ui();
        assertEquals(0, frame.getChildCount());
        assertNull(screenParameterGroup.launchImageView);
    }

    @Test
    public void removeLaunchImageTakesItAwayEarly() throws Exception {
        Activity start = AppHarness.launcher().create().get();
        FrameLayout frame = (FrameLayout) ((FrameLayout) start.findViewById(android.R.id.content)).getChildAt(0);
        // removeLaunchImage empties the frame before the activity ever starts.
        screenParameterGroup.removeLaunchImage(frame);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void filesAreListedFromAFolderAndFromTheAssets() throws Exception {
        String path = screenParameterGroup.getWritablePath();
        // Without the storage permission, the writable path is the package name under the app's
        // files folder.
        assertEquals(new File(activity.getFilesDir(), "com.welritix.demo").getPath(), path);
        new File(path, "save.dat").createNewFile();
        new File(path, "cache").mkdir();

        // listFiles returns the names joined by commas in no fixed order, so they are sorted
        // before comparing. Both files and folders are listed.
        assertEquals(Arrays.asList("cache", "save.dat"),
                Arrays.stream(screenParameterGroup.listFiles(path + "/").split(",")).sorted().toList());
        // assets lists the app's asset files instead of a folder on disk.
        assertTrue(Arrays.asList(screenParameterGroup.listFiles("assets").split(",")).contains("com.welritix.demo.json"));
        // A path to a file rather than a folder gives an empty string.
        assertEquals("", screenParameterGroup.listFiles(path + "/save.dat"));
    }

    @Test
    public void writablePathIsOnExternalStorageWithThePermission() {
        // With WRITE_EXTERNAL_STORAGE granted, initWritablePath moves the path to the package name
        // under external storage.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screenParameterGroup.initWritablePath(activity);
        assertEquals(android.os.Environment.getExternalStorageDirectory().getPath() + "/com.welritix.demo",
                screenParameterGroup.getWritablePath());
    }

    @Test
    public void adAutoTestHandsItsEventToTheAdBus() {
        final int[] codes = new int[2];
        // The listener counts codes 10 and 11 at indexes 0 and 1.
        AdController.getInstance().registerListener((code, data) -> {
            if (code >= 10) { // the WelreNex ad's own events come too
                codes[code - 10]++;
            }
        });
        assertTrue(screenParameterGroup.handleAdAutoTest("enable_ad_auto_test"));
        assertTrue(screenParameterGroup.handleAdAutoTest("disable_ad_auto_test"));
        // Only the two known commands are handled. Each one posts a single event, which the
        // listener sees after the main looper idles.
        assertFalse(screenParameterGroup.handleAdAutoTest("other"));
        ui();
        assertArrayEquals(new int[]{1, 1}, codes);
    }
}
