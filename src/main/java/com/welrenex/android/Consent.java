/*
 * Only CONSENTED exists; InterstitialAd adds it to the request query by its enum name.
 */
package com.welrenex.android;

/** The user's consent to personalised ads, sent with each ad request. */
public enum Consent {
    CONSENTED
}
