/*
 * Stand-in for the Mintegral ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper when placement and unit ids are set and
 * fails with an error message otherwise; a show puts up a plain view and reports show, completion
 * and close; a banner is a plain view.
 */
package com.mintegral.msdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;

/** What the stand-in's ads share (not an SDK class): the main looper, the id check, plain views. */
public final class StandIn {
    /** How long a shown video plays before it completes and closes. */
    public static final long PLAY_MS = 5000;
    public static final Handler main = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static boolean hasIds(String placementId, String unitId) {
        return !TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(unitId);
    }

    /** A plain ad: a coloured box with a white label. */
    public static TextView adView(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Puts a full-screen plain ad over the activity; the returned runnable takes it down. */
    public static Runnable cover(Context context, String label) {
        final View view = adView(context, label);
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        };
    }
}
