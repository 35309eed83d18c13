/*
 * Plain static flags, with no synchronization, that BannerProtocol and BaseProtocol read and
 * reset.
 */
package core.sdk.common;

/**
 * Banner flags shared by all adapters: whether a banner was shown in the current activity, and
 * whether a banner should show as soon as it loads.
 */
public class BannerState {
    public static boolean bannerShown = false;
    public static boolean showOnLoad = false;
}
