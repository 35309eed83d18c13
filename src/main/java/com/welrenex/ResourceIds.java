/*
 * Ids come from View.generateViewId once per process, at class load, so they do not clash with
 * other generated ids but can differ between runs.
 */
package com.welrenex;

import android.view.View;

/**
 * View ids the SDK gives its own views, so they can be found again in a layout.
 */
public class ResourceIds {
    public static final int closeButtonId = View.generateViewId();
    public static final int videoView = View.generateViewId();
}
