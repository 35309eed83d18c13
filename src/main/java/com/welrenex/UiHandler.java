/*
 * Lets subclasses such as ShownRunner default to the main looper, while the second constructor
 * binds them to any other looper.
 */
package com.welrenex;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper unless another looper is given.
 */
public class UiHandler extends Handler {

    public UiHandler() {
        super(Looper.getMainLooper());
    }

    public UiHandler(Looper looper) {
        super(looper);
    }
}
