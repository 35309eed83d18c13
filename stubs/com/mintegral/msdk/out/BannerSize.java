/*
 * Stand-in for the Mintegral ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper when placement and unit ids are set and
 * fails with an error message otherwise; a show puts up a plain view and reports show, completion
 * and close; a banner is a plain view.
 */
package com.mintegral.msdk.out;

public class BannerSize {
    /**
     * All three values are dropped here, though the real BannerSize keeps them.
     */
    public BannerSize(int type, int width, int height) {
    }
}
