/*
 * Checks under Robolectric that the app's install bookkeeping counts a first start, a reinstall
 * and an upgrade. Each test launches the app through AppHarness, which records the first start,
 * and then calls InstallManager.initInstallInfo again directly. A reinstall is imitated by
 * clearing the install_prefs preferences while the record under external storage stays. An upgrade
 * is imitated by raising the shadowed package's versionCode. External storage is marked mounted
 * before every test, since the file assertions expect the record there.
 */
package lorvoTo.subtypeMosGu.daTa.install;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import game.sdk.data.AppUtils;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallManagerTest {

    @Before
    public void deviceHasExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** What a reinstall leaves: the app's data (its prefs) is gone, the file on the storage stays. */
    private static void clearAppData() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the prefs are already empty when the next
        // initInstallInfo call reads them.
        app.getSharedPreferences("install_prefs", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void firstStartIsRecordedAndShownInPhoneInfo() throws Exception {
        AppHarness.launch();

        InstallInfo info = InstallManager.getInstallInfo();
        // Counts come back as strings, and a first start sets both of them to "0".
        assertEquals("0", info.getReInstallCount());
        assertEquals("0", info.getUpgradeCount());
        assertFalse(info.getFirstInstallTime().isEmpty());
        // This record under external storage is the part that outlives clearAppData.
        File file = new File(Environment.getExternalStorageDirectory(), "comwelritixdemo/INIF.txt");
        assertTrue(file.exists());
        JSONObject phoneInfo = new JSONObject(AppUtils.getPhoneInfo());
        assertEquals("0", phoneInfo.getString("reInstallCount"));
        // The phone-info JSON is expected to repeat the same reinstall count and first-install
        // time.
        assertEquals(info.getFirstInstallTime(), phoneInfo.getString("firstInstallTime"));
    }

    @Test
    public void reinstallAndUpgradeAreCounted() throws Exception {
        Activity activity = AppHarness.launch().get();
        String firstInstall = InstallManager.getInstallInfo().getFirstInstallTime();

        // A repeated call with the prefs intact is a plain restart, so the reinstall count must
        // stay at 0.
        InstallManager.initInstallInfo(activity, null);
        assertEquals("0", InstallManager.getInstallInfo().getReInstallCount());
        // With the prefs gone but the file kept, the next call counts one reinstall and keeps the
        // first-install time from before.
        clearAppData();
        InstallManager.initInstallInfo(activity, null);
        assertEquals("1", InstallManager.getInstallInfo().getReInstallCount());
        assertEquals(firstInstall, InstallManager.getInstallInfo().getFirstInstallTime());

        // Raising the shadow's versionCode to 2 imitates an upgrade; the next call counts it once
        // and stores 2 as the last version.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        InstallManager.initInstallInfo(activity, null);
        assertEquals("1", InstallManager.getInstallInfo().getUpgradeCount());
        assertEquals("2", InstallManager.getInstallInfo().getLastVersionCode());
        // A call at an unchanged version must not count the upgrade a second time.
        InstallManager.initInstallInfo(activity, null);
        assertEquals("1", InstallManager.getInstallInfo().getUpgradeCount());
    }
}
