/*
 * Stand-in for the Kuaishou ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a scene with a position id and fails
 * with an error for one without; a show puts up a plain view and reports start, end and dismissal.
 */
package com.kwad.sdk.api;

import android.graphics.Color;

/** The stand-in's id check and ad colour; the main looper and plain views are PlainAd's. */
final class StandIn {
    static final int NO_POS_ID = 40003;
    static final int COLOR = Color.rgb(0xEF, 0x6C, 0x00);

    private StandIn() {
    }

    static boolean hasPosId(KsScene scene) {
        return scene != null && scene.posId > 0;
    }
}
