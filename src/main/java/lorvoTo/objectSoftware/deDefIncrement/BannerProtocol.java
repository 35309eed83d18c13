/*
 * Banner control: calls from the engine thread or CppOptionListener are posted to the main thread,
 * where the first loaded banner by weight is shown and the others are hidden. When nothing is
 * loaded, showLoadedBanner sets BannerState.showOnLoad so the next banner to load is shown. The
 * container and layout params are static; reset drops them when the activity changes, and
 * moveBanners reapplies the position to every ad.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ads.adapter.mediation.BaseAd;
import core.sdk.common.BannerState;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * The banners: one full-size container on top of the game's activity holds them, at the top or
 * the bottom.
 */
public class BannerProtocol extends BaseProtocol {
    static String logTag = "BannerProtocol";
    /**
     * Rebuilt by moveBanners, and null again after reset.
     */
    static RelativeLayout.LayoutParams params;
    /**
     * Set before the null check in moveBanners, so the last chosen side is kept even while no
     * container exists.
     */
    static boolean isTop = false;
    static RelativeLayout bannerLayout;
    static boolean isLayoutAdded = false;

    /**
     * Readies freshly built ads: each may load until hideAllAds.
     */
    public static void prepare() {
        for (BaseAd baseAd : managerAds.values()) {
            baseAd.setAdAllowed(true);
        }
    }

    /**
     * Sets up every ad's banner and puts the container on the activity.
     */
    public static void onCreate() {
        for (BaseAd baseAd : managerAds.values()) {
            // One task per ad, posted to the main thread in managerAds' insertion order.
            postTask(new BannerAdTask(baseAd));
        }
    }

    /**
     * Drops the container of the old activity; the next onCreate makes a new one.
     */
    public static void reset() {
        params = null;
        bannerLayout = null;
        isLayoutAdded = false;
    }

    /**
     * Shows the first loaded banner by weight in place of the one on screen; with none loaded, the
     * first one to load shows. The engine calls it on its own thread: the work runs on the UI thread.
     */
    public static void showBanner() {
        postTask(() -> showLoadedBanner());
    }

    static void showLoadedBanner() {
        // The ad must be allowed and loaded; order comes from serviceAdList, so an ad with no
        // AdInfo entry is never picked here.
        BaseAd baseAd = firstByWeight(ad -> ad.isAdAllowed() && ad.isBannerReady());
        if (baseAd != null) {
            for (BaseAd shown : managerAds.values()) {
                // Only the visible banners of other ads are hidden; getBannerView's result is cast
                // to View.
                if (shown != baseAd && shown.getBannerView() != null && ((View) shown.getBannerView()).getVisibility() == View.VISIBLE) {
                    shown.hideBanner();
                }
            }
            baseAd.showBanner();
            return;
        }
        Logger.i(logTag, "no banner loaded, show on load");
        // Records that no banner is on screen and asks for the next one to load to be shown.
        BannerState.bannerShown = false;
        BannerState.showOnLoad = true;
    }

    public static void hideBanner() {
        postTask(() -> {
            // Cleared so a pending show-on-load request from showLoadedBanner is dropped.
            BannerState.showOnLoad = false;
            for (BaseAd baseAd : managerAds.values()) {
                baseAd.hideBanner();
            }
        });
    }

    /**
     * Moves the banners to the top or the bottom of the screen, on the UI thread.
     */
    public static void setBannerPosition(boolean top) {
        postTask(() -> moveBanners(top));
    }

    static void moveBanners(boolean top) {
        isTop = top;
        // Without a container, only isTop changes.
        if (bannerLayout == null) {
            return;
        }
        bannerLayout.setGravity(top ? Gravity.TOP : Gravity.BOTTOM);
        // A new params object is built on each call, and every ad gets that same instance,
        // centered horizontally and pinned to the chosen edge.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        for (BaseAd baseAd : managerAds.values()) {
            baseAd.setBannerSetPosition(bannerLayout, params);
        }
    }
}
