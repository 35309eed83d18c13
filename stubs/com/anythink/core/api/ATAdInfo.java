/*
 * Stand-in for the TopOn (AnyThink) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty placement id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, end and close.
 */
package com.anythink.core.api;

/** What was shown: the stand-in only knows the placement. */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Gives only the placement id, unlike the SDK's fuller ad details.
     */
    public String printInfo() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
