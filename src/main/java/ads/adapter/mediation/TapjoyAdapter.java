/*
 * Exposes a Tapjoy offerwall through OfferwallAd and turns Tapjoy's reported currency total into
 * credited amounts. The constructor reads the config and then the offerwall id, initAdSdk
 * connects, initOfferwall creates the placement, and loadOfferwall requests both the content and
 * the total. One TapjoyOfferwallListener serves every SDK call: it sends totals to onCurrencyTotal
 * and reloads after each dismiss. The calls must come in that order, because loadOfferwall and
 * showOfferwall do nothing while the placement is null.
 */
package ads.adapter.mediation;

import android.app.Activity;
import android.text.TextUtils;

import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import lorvoTo.objectSoftware.deDefIncrement.AdSwitches;
import lorvoTo.objectSoftware.deDefIncrement.OfferwallAd;
import lorvoTo.objectSoftware.deDefIncrement.OfferwallProtocol;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;
import meCoModeling.middCont.fiSe.AppHelper;

/**
 * Adapter for the Tapjoy SDK. It offers only the offerwall: the placement named by the config's
 * offerwall id, and the player's currency total, which OfferwallProtocol turns into rewards. Its
 * other formats report not ready.
 */
public class TapjoyAdapter extends OfferwallAd {
    static final String TAG = "TapjoyAdapter";
    /**
     * The same listener object serves the connect, placement and balance callbacks, so all of them
     * reach this adapter.
     */
    private final TapjoyOfferwallListener listener = new TapjoyOfferwallListener(this);
    /**
     * Read once in the constructor at level 1 for this adType; a null or empty value leaves the
     * adapter idle in both initAdSdk and initOfferwall.
     */
    private final String offerwallId;
    /**
     * Null until initOfferwall creates it; showOfferwall and isOfferwallReady both test for that.
     */
    private TJPlacement placement;

    public TapjoyAdapter(Activity activity, int adType) {
        this.adType = adType;
        this.adName = "Tapjoy";
        this.config = new AdConfig();
        this.loadConfig(activity);
        this.offerwallId = getConfigValue(activity, "_offerwall_id", adType, 1);
    }

    /**
     * Connects with the SDK key (the config's app key). Only an instance with an offerwall id
     * connects; the others stay idle.
     */
    @Override
    protected void initAdSdk() {
        // TextUtils.isEmpty is true for both null and "", so a missing id or key skips the
        // connect.
        if (TextUtils.isEmpty(offerwallId) || TextUtils.isEmpty(config.appKey)) {
            return;
        }
        Logger.i(TAG, getAdKey() + " connect, offerwall " + offerwallId);
        // The application context from AdSwitches is used, not the constructor's activity.
        Tapjoy.connect(AdSwitches.appContext, config.appKey, listener);
        // Marked only after connect has been issued, so an idle adapter never records an init
        // start.
        onSdkInitStart();
    }

    /**
     * The offerwall shows over the current activity (see showOfferwall), so the one given here is
     * not kept.
     */
    @Override
    public void initOfferwall(Activity activity) {
        // The SDK init check runs before the placement is fetched from Tapjoy.
        ensureSdkInited();
        // The null check makes repeated calls reuse the first placement.
        if (placement == null && !TextUtils.isEmpty(offerwallId)) {
            placement = Tapjoy.getPlacement(offerwallId, listener);
        }
    }

    /**
     * Loads the offerwall and asks for the player's total, which may have grown since the last
     * time (offers are often completed outside the game).
     */
    @Override
    public void loadOfferwall() {
        if (placement == null) {
            return;
        }
        placement.requestContent();
        // A balance request goes out on every load, so each reload re-checks the total.
        Tapjoy.getCurrencyBalance(listener);
    }

    @Override
    public void showOfferwall() {
        if (!isOfferwallReady()) {
            return;
        }
        // Tapjoy is pointed at whichever activity is current, just before the show.
        Tapjoy.setActivity(screenParameterGroup.getCurrentActivity());
        placement.showContent();
    }

    @Override
    public boolean isOfferwallReady() {
        // False until Tapjoy reports the placement's content as ready, and always false before
        // initOfferwall.
        return placement != null && placement.isContentReady();
    }

    /**
     * Hands a total above the last one stored under the order id (0 the first time) to
     * OfferwallProtocol with the difference; the protocol checks the stored total and pays. Totals
     * are kept per currency, and the engine is told the currency.
     */
    void onCurrencyTotal(String currencyName, int total) {
        String orderID = adName + "_" + currencyName;
        int gold = AppHelper.getInt(orderID, 0);
        Logger.i(TAG, getAdKey() + " total " + total + " " + currencyName + ", stored " + gold);
        // Example: adName Tapjoy with currency Coins gives orderID Tapjoy_Coins; with 50 stored
        // and a total of 80, the credit is 30, passed with 80 and 50 and the flag key
        // Tapjoy_Coins_flag. A total of 50 or less credits nothing, and this method never writes
        // the stored value.
        if (total > gold) {
            OfferwallProtocol.onOfferwallCredited(total - gold, total, gold, orderID + "_flag", orderID, currencyName);
        }
    }

    @Override
    public boolean isFullscreenReady() {
        return false;
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public boolean isVideoReady() {
        return false;
    }

    /**
     * Every setup method returns false, so no fullscreen, splash, video or banner object is ever
     * created.
     */
    @Override
    protected boolean setupFullscreen(Activity activity) {
        return false;
    }

    @Override
    protected boolean setupStartScreen(Activity activity) {
        return false;
    }

    @Override
    protected boolean setupVideo(Activity activity) {
        return false;
    }

    @Override
    protected boolean setupBanner(Activity activity) {
        return false;
    }

    @Override
    public Object getBannerView() {
        return null;
    }

    /**
     * The lifecycle hooks here and the request and show methods below are empty; the offerwall
     * uses none of them.
     */
    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityDestroy() {
    }

    @Override
    public void onActivityCreate() {
    }

    @Override
    protected void requestBannerAd() {
    }

    @Override
    protected void requestVideoAd() {
    }

    @Override
    protected void showStartScreenAd() {
    }

    @Override
    protected void requestStartScreenAd() {
    }

    @Override
    protected void showFullscreenAd() {
    }

    @Override
    protected void showVideoAd() {
    }

    @Override
    protected void requestFullscreenAd() {
    }
}
