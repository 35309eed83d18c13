/*
 * Maps engine option strings onto BannerProtocol calls; any other key is only logged.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Applies the ad options the engine sets through CppBridge: "banner_top" ("true" or "false")
 * moves the banners, "banner_visible" shows or hides them.
 */
public class CppOptionListener {
    static String logTag = "CppOptionListener";

    public void onOptionSet(String key, String value) {
        Logger.i(logTag, "option " + key + "=" + value);
        if ("banner_top".equals(key)) {
            // Anything other than exactly "true", null included, puts the banners at the bottom.
            BannerProtocol.setBannerPosition("true".equals(value));
        } else if ("banner_visible".equals(key)) {
            // In the same way, any value but "true" hides the banners.
            if ("true".equals(value)) {
                BannerProtocol.showBanner();
            } else {
                BannerProtocol.hideBanner();
            }
        }
    }
}
