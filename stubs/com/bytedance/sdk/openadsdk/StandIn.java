/*
 * Stand-in for the Pangolin ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a non-empty code id and fails with an
 * error for an empty one; a show puts up a plain view and reports show, completion and close.
 */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

/** The stand-in's id check; the main looper and the plain ad views are PlainAd's. */
final class StandIn {
    static final int NO_CODE_ID = 40001;

    private StandIn() {
    }

    static boolean hasCodeId(AdSlot slot) {
        return slot != null && !TextUtils.isEmpty(slot.getCodeId());
    }
}
