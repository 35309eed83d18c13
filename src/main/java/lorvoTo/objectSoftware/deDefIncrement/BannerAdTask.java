/*
 * Runs on a posted task to place one banner ad inside the shared RelativeLayout held in
 * BannerProtocol's static fields. It creates that layout and its params on first use and attaches
 * the layout to the activity only once. isTop decides both the layout rule and the gravity.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import lorvoTo.objectSoftware.support.log.Logger;

import ads.adapter.mediation.BaseAd;

/**
 * 把banner广告加入布局并显示
 */
final class BannerAdTask implements Runnable {

    BannerAdTask(BaseAd baseAd) {
        this.ad = baseAd;
    }

    final BaseAd ad;

    @Override
    public void run() {

        if (BannerProtocol.params == null) {
            BannerProtocol.params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The params object is created once and reused by every run, so the rules added here apply
        // to each banner placed with it.
        BannerProtocol.params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        BannerProtocol.params.addRule(BannerProtocol.isTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);

        Logger.d(BannerProtocol.logTag, "run: lastParams==" + BannerProtocol.isTop);

        if (BannerProtocol.bannerLayout == null) {
            BannerProtocol.bannerLayout = new RelativeLayout(AdProtocol.sActivity);
        }

        if (BannerProtocol.isTop) {
            BannerProtocol.bannerLayout.setGravity(Gravity.TOP);
        } else {
            BannerProtocol.bannerLayout.setGravity(Gravity.BOTTOM);
        }

        // Only allowed ads are initialised, added and shown. The container is still created and
        // attached either way.
        if (ad.isAdAllowed()) {
            ad.initBanner(AdProtocol.sActivity);
            try {
                ad.addBannerView(BannerProtocol.bannerLayout, BannerProtocol.params);
            } catch (IllegalStateException ex) {
                Logger.d(BannerProtocol.logTag, "BannerView already has a parent");
            }
            ad.showBanner();
        }

        // The flag keeps the container from being added to the activity content a second time.
        // MATCH_PARENT lets the gravity place the banner at the top or bottom edge.
        if (!BannerProtocol.isLayoutAdded) {
            BannerProtocol.isLayoutAdded = true;
            AdProtocol.sActivity.addContentView(BannerProtocol.bannerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }
}
