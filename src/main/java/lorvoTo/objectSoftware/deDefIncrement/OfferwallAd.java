/*
 * Abstract BaseAd subtype that the offerwall tasks find with instanceof; subclasses supply init,
 * load, show and a readiness check.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import android.app.Activity;

import ads.adapter.mediation.BaseAd;

/**
 * An ad network that offers an offerwall.
 */
public abstract class OfferwallAd extends BaseAd {
    public abstract void initOfferwall(Activity activity);

    public abstract void loadOfferwall();

    public abstract void showOfferwall();

    public abstract boolean isOfferwallReady();
}
