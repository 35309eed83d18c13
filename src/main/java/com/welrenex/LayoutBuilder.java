/*
 * Creates, for a given Context, a RelativeLayout that fills its parent, with a ProgressBar in its
 * default style centred in it. Each build call returns a fresh view.
 */
package com.welrenex;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Builds the full-size "opening" cover put over an ad when it is clicked: a centred spinner.
 */
public class LayoutBuilder {

    public final Context context;

    public LayoutBuilder(Context context) {
        this.context = context;
    }

    public View build() {
        RelativeLayout layout = new RelativeLayout(context);
        // MATCH_PARENT on the root lets the cover span whatever it is added to, while WRAP_CONTENT
        // with CENTER_IN_PARENT keeps the spinner at its natural size in the middle.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(new ProgressBar(context), params);
        return layout;
    }
}
