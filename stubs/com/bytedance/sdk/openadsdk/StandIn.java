/*
 * Stand-in for the Pangolin ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a non-empty code id and fails with an
 * error for an empty one; a show puts up a plain view and reports show, completion and close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the stand-in's ads share: the main looper, the id check and the plain ad views. */
final class StandIn {
    static final int NO_CODE_ID = 40001;
    /** How long a shown video plays before it completes and closes. */
    static final long PLAY_MS = 5000;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable task) {
        main.post(task);
    }

    static void postDelayed(Runnable task, long delayMillis) {
        main.postDelayed(task, delayMillis);
    }

    static boolean hasCodeId(AdSlot slot) {
        return slot != null && !TextUtils.isEmpty(slot.getCodeId());
    }

    /** A plain ad: a coloured box with a white label. */
    static TextView adView(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Puts a full-screen plain ad over the activity; the returned runnable takes it down. */
    static Runnable cover(final Activity activity, String label, int color) {
        final TextView view = adView(activity, label, color);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        };
    }
}
