/*
 * Checks where AppUtils finds its values: isLogoEnable, which the test never seeds; a seeded
 * server format filled in with the package name; the app name; an unknown key; and a text chosen
 * by the default locale. Server data is seeded before launch and before the first lookup, because
 * that lookup fills the cache for the rest of the JVM.
 */
package game.sdk.data;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;

/**
 * Alone in its class: the config is read into the cache once per JVM, at the first lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsConfigTest {

    @Test
    public void configFileThenServerDataThenStringResources() throws Exception {
        AppHarness.analytics();
        AppHarness.serverData("store_url_format", "https://store.example/app/%s");
        AppHarness.serverData("custom_dialog_title_fr", "Quitter ?");
        Activity activity = AppHarness.launch().get();

        assertEquals("true", AppUtils.getInfoByKey("isLogoEnable"));
        assertEquals("https://store.example/app/com.welritix.demo", AppUtils.getStoreUrl());
        assertEquals("Welritix Demo", AppUtils.getInfoByKey("app_name"));
        assertEquals("", AppUtils.getInfoByKey("no_such_key"));

        assertEquals("Do you want to quit the game?", AppUtils.getLocalizedInfo("custom_dialog_title", activity));
        Locale.setDefault(Locale.FRANCE);
        // The locale is read on every call, so with France the seeded _fr entry wins.
        assertEquals("Quitter ?", AppUtils.getLocalizedInfo("custom_dialog_title", activity));
        Locale.setDefault(Locale.GERMANY);
        // No German entry is seeded, so the lookup falls back to the default text.
        assertEquals("Do you want to quit the game?", AppUtils.getLocalizedInfo("custom_dialog_title", activity));
    }
}
