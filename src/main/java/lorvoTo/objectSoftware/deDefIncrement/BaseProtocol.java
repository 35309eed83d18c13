/*
 * Static hub that the protocol classes extend: the current activity, the ads by key, and the
 * weighted AdInfo entries that decide which ad is tried first. postTask moves work onto the main
 * thread, and firstByWeight walks the sorted weights for the first ad that passes a check. The
 * collections are unsynchronized, so they hold up only when one thread, such as the main thread
 * postTask uses, touches them.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import ads.adapter.mediation.BaseAd;
import core.sdk.common.BannerState;

/**
 * State shared by the ad protocols: the game's activity, the ads by key, and their weights.
 */
public class BaseProtocol {
    public static Activity sActivity;
    /**
     * LinkedHashMap keeps insertion order, which is the order the per-ad loops visit ads.
     */
    public static final Map<String, BaseAd> managerAds = new LinkedHashMap<>();
    /**
     * Sorted in place on every getSortServiceAdList call; it may hold keys that have no ad in
     * managerAds.
     */
    public static final ArrayList<AdInfo> serviceAdList = new ArrayList<>();
    public static boolean isForeground = false;
    /** Preference key under which saveAdList keeps the weights. */
    static String adListKey = "ad_weight_list";
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void syncActivity(Activity activity) {
        sActivity = activity;
    }

    /**
     * A new activity has its own banner flags: no banner was shown in it yet.
     */
    public static void resetState() {
        BannerState.bannerShown = false;
    }

    public static void loadOptions() {
        if (sActivity != null) {
            // The application context outlives the activity, so AdSwitches can keep it across
            // activity changes.
            AdSwitches.appContext = sActivity.getApplicationContext();
        }
    }

    public static void postTask(Runnable task) {
        handler.post(task);
    }

    public static void postTask(Runnable task, int delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Highest weight first; equal weights keep their order.
     */
    public static void sortServiceAds() {
        // Collections.sort is stable, so equal weights keep their list order, e.g. [a:1, b:5, c:5]
        // becomes [b:5, c:5, a:1].
        Collections.sort(serviceAdList, new Comparator<AdInfo>() {
            @Override
            public int compare(AdInfo a, AdInfo b) {
                // The arguments are swapped to sort in descending order; Integer.compare avoids
                // the overflow that b - a could cause.
                return Integer.compare(b.getWeight(), a.getWeight());
            }
        });
    }

    public static ArrayList<AdInfo> getSortServiceAdList() {
        // Returns the live shared list, so callers see and can change the shared state.
        sortServiceAds();
        return serviceAdList;
    }

    /**
     * The first ad by weight that passes the check; null when none does.
     */
    static BaseAd firstByWeight(Predicate<BaseAd> check) {
        for (AdInfo adInfo : getSortServiceAdList()) {
            // Keys without an ad in managerAds are skipped.
            BaseAd baseAd = managerAds.get(adInfo.getAdName());
            if (baseAd != null && check.test(baseAd)) {
                return baseAd;
            }
        }
        return null;
    }

    /**
     * The sorted entries whose ad is an offerwall.
     */
    public static ArrayList<AdInfo> getSortOfferwallAdList() {
        ArrayList<AdInfo> offerwalls = new ArrayList<>();
        for (AdInfo adInfo : getSortServiceAdList()) {
            // instanceof is false for null, so keys without an ad drop out.
            if (managerAds.get(adInfo.getAdName()) instanceof OfferwallAd) {
                offerwalls.add(adInfo);
            }
        }
        return offerwalls;
    }
}
