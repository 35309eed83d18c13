/*
 * Exercises AppUtils and screenParameterGroup against the launched demo app. It covers package and
 * device data, the phone-info JSON, media-store paths, the signature hash, value formatting, the
 * wake lock and the analytics upload. Each test starts from a fresh launch in the @Before step.
 */
package game.sdk.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.security.MessageDigest;
import java.util.TimeZone;

import testsupport.AppHarness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private Activity activity;

    @Before
    public void launch() throws Exception {
        activity = AppHarness.launch().get();
    }

    @Test
    public void appAndDeviceInfo() throws Exception {
        assertEquals("1.0", AppUtils.getVersionName());
        assertEquals(1, AppUtils.getVersionCode());
        assertEquals("Welritix Demo", AppUtils.getAppLabel());
        assertEquals("US", AppUtils.getPhoneCountry());

        // getPhoneInfo returns JSON text in which versioncode is a string and timeZone repeats the
        // value of getTimeZoneOffset.
        JSONObject phone = new JSONObject(AppUtils.getPhoneInfo());
        assertEquals("com.welritix.demo", phone.getString("package"));
        assertEquals("1", phone.getString("versioncode"));
        assertEquals(AppUtils.getTimeZoneOffset(), phone.getString("timeZone"));
        assertTrue(phone.has("Phone.Model") && phone.has("TotalMem") && phone.has("firstInstallTime"));

        assertTrue(screenParameterGroup.isPackageInstalled(activity, "com.welritix.demo"));
        assertFalse(screenParameterGroup.isPackageInstalled(activity, "org.other"));

        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "shot.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri image = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // An inserted image row maps to a file path under Pictures, and the pattern allows a
        // suffix after the display name.
        assertTrue(AppUtils.getFilePathFromUri(image).matches(".*/Pictures/shot.*\\.png"));
        // A row id that was never inserted and a URI from another provider both give null rather
        // than a path.
        assertNull(AppUtils.getFilePathFromUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99")));
        assertNull(AppUtils.getFilePathFromUri(Uri.parse("content://org.other.files/shot.png")));
    }

    @Test
    public void signatureHashIsTheBase64OfItsSha1() throws Exception {
        Signature signature = new Signature(new byte[]{1, 2, 3});
        PackageInfo info = activity.getPackageManager().getPackageInfo("com.welritix.demo", 0);
        info.signatures = new Signature[]{signature};
        shadowOf(activity.getPackageManager()).installPackage(info);

        byte[] sha1 = MessageDigest.getInstance("SHA").digest(signature.toByteArray());
        // The expected value is the SHA-1 digest of the signature bytes encoded with
        // Base64.DEFAULT, so the trailing newline that DEFAULT adds is part of the match.
        assertEquals(Base64.encodeToString(sha1, Base64.DEFAULT), screenParameterGroup.getSignatureHash(activity));
    }

    @Test
    public void formatsOfTimeZoneSizeDigestAndTime() {
        // 19800000 ms is 5 h 30 min. With both flags on, the result gets the GMT prefix and a
        // colon; with both off it gets neither, so -3600000 gives -0100.
        assertEquals("GMT+05:30", AppUtils.formatUtcOffset(true, true, 19800000));
        assertEquals("-0100", AppUtils.formatUtcOffset(false, false, -3600000));
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Asia/Kolkata is UTC+05:30, and getTimeZoneOffset renders it with the colon but without
        // the GMT prefix.
        assertEquals("+05:30", AppUtils.getTimeZoneOffset());

        // Below 1024 the size stays in bytes. 1536 bytes is 1.5 KB, yet it shows as 1KB because
        // that unit has no decimals.
        assertEquals("1023B", AppUtils.formatFileSize(1023));
        assertEquals("1KB", AppUtils.formatFileSize(1536));
        // 5767168 is 5.5 × 1048576, shown with two decimals. 1100 MiB is 1100/1024 ≈ 1.074 GB,
        // shown as 1.07GB.
        assertEquals("5.50MB", AppUtils.formatFileSize(5767168));
        assertEquals("1.07GB", AppUtils.formatFileSize(1100L * 1024 * 1024));

        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.md5Hex("abc"));
        // Empty input gives an empty string, not a digest.
        assertEquals("", AppUtils.md5Hex(""));
        assertTrue(AppUtils.getTimestamp().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d-\\d{3}"));
    }

    @Test
    public void dormancyStatusHoldsAndReleasesTheWakeLock() {
        // Releasing before any acquire must pass without error. The following true acquires the
        // lock that the later false releases.
        AppUtils.setDormancyStatus(false);
        AppUtils.setDormancyStatus(true);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        AppUtils.setDormancyStatus(false);
        assertFalse(lock.isHeld());
    }

    @Test
    public void uploadMessageGoesToTheAnalyticsService() throws Exception {
        AppUtils.uploadMessage("lua error");
        // await waits up to 5000 for the analytics call named uploadMsg and returns its name
        // followed by its argument.
        assertArrayEquals(new String[]{"uploadMsg", "lua error"}, AppHarness.analytics().await("uploadMsg", 5000));
    }
}
