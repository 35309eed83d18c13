/*
 * Stand-in for the Sigmob ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds on the main looper for a non-empty placement id and fails with an error for
 * an empty one; a shown ad is a plain view that reports its start, end and close.
 */
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
