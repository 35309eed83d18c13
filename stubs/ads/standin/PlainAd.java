/*
 * Shared by the stand-ins for the ad SDKs (not part of this project): their answers come on the
 * main looper, and a shown ad is a plain coloured view.
 */
package ads.standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PlainAd {
    /** How long a shown ad plays, or a splash stays, before it completes and closes. */
    public static final long PLAY_MS = 5000;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private PlainAd() {
    }

    public static void post(Runnable task) {
        main.post(task);
    }

    public static void post(Runnable task, long delayMillis) {
        main.postDelayed(task, delayMillis);
    }

    /** A plain ad: a coloured box with a white label. */
    public static TextView view(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Puts a plain ad over the whole parent, or over the activity when parent is null; the
     * returned runnable takes it down.
     */
    public static Runnable cover(Activity activity, ViewGroup parent, String label, int color) {
        final View view = view(activity, label, color);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (parent == null) {
            activity.addContentView(view, params);
        } else {
            parent.addView(view, params);
        }
        return new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        };
    }
}
