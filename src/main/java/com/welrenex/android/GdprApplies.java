/*
 * Only DOES_NOT_APPLY exists; InterstitialAd adds it to the request query by its enum name.
 */
package com.welrenex.android;

/** Whether consent rules (GDPR) apply to this user, sent with each ad request. */
public enum GdprApplies {
    DOES_NOT_APPLY
}
