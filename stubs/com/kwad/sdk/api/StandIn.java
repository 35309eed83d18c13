/*
 * Stand-in for the Kuaishou ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a scene with a position id and fails
 * with an error for one without; a show puts up a plain view and reports start, end and dismissal.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the stand-in's ads share: the main looper and the plain full-screen ad view. */
final class StandIn {
    static final int NO_POS_ID = 40003;
    /** How long a shown video plays before it ends and its page is dismissed. */
    static final long PLAY_MS = 5000;
    static final Handler main = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static boolean hasPosId(KsScene scene) {
        return scene != null && scene.posId > 0;
    }

    /** Puts a full-screen plain ad over the activity; the returned runnable takes it down. */
    static Runnable cover(Activity activity, String label) {
        final TextView view = new TextView(activity);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xEF, 0x6C, 0x00));
        view.setGravity(Gravity.CENTER);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        };
    }
}
