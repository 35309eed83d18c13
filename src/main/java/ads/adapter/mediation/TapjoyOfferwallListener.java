/*
 * Single callback object for all of TapjoyAdapter's Tapjoy calls; except for dismiss and balance
 * answers, each callback only logs with the ad key. Failed connects, content requests and balance
 * queries are not retried here, so a new total arrives only after a later load.
 */
package ads.adapter.mediation;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Tapjoy's answers to one adapter: the connect, the offerwall placement and the currency total.
 * A closed offerwall loads the next one and asks for the total again.
 */
final class TapjoyOfferwallListener implements TJConnectListener, TJPlacementListener, TJGetCurrencyBalanceListener {
    private final TapjoyAdapter ad;

    TapjoyOfferwallListener(TapjoyAdapter ad) {
        this.ad = ad;
    }

    @Override
    public void onConnectSuccess() {
        Logger.i(TapjoyAdapter.TAG, ad.getAdKey() + " onConnectSuccess");
    }

    @Override
    public void onConnectFailure() {
        Logger.i(TapjoyAdapter.TAG, ad.getAdKey() + " onConnectFailure");
    }

    @Override
    public void onRequestFailure(TJPlacement placement, String error) {
        Logger.i(TapjoyAdapter.TAG, ad.getAdKey() + " onRequestFailure " + error);
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        Logger.i(TapjoyAdapter.TAG, ad.getAdKey() + " onContentReady");
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        Logger.i(TapjoyAdapter.TAG, ad.getAdKey() + " onContentShow");
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        Logger.i(TapjoyAdapter.TAG, ad.getAdKey() + " onContentDismiss");
        // Reloading on dismiss prepares the next show and asks for the total again, which is where
        // credits earned in the offerwall are picked up.
        ad.loadOfferwall();
    }

    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
        // The balance is passed on as received; onCurrencyTotal decides whether any of it is new.
        ad.onCurrencyTotal(currencyName, balance);
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {
        // A failed balance query credits nothing and leaves the stored total as it was.
        Logger.i(TapjoyAdapter.TAG, ad.getAdKey() + " onGetCurrencyBalanceResponseFailure " + error);
    }
}
