/*
 * A PopupWindow that reports how it ends. dismiss() closes the window and, unless close() started
 * it, hands onDismissed to the given executor. The closing flag separates these two ways out, and
 * setResult only stores an int for whoever reads result afterwards.
 */
package com.welrenex;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import java.util.concurrent.Executor;

/**
 * A popup over the app holding content. dismiss() ends it and tells onDismissed (on executor);
 * close() ends it quietly.
 */
public class OverlayDialog extends PopupWindow {

    public enum TouchMode {
        /**
         * Takes every touch; nothing below it is reached.
         */
        TOUCHABLE_NOT_TRANSPARENT
    }

    public final Executor executor;
    public final ResultCallback<Void, Void> onDismissed;
    public int result;
    public boolean closing;

    public OverlayDialog(Context context, View content, TouchMode touchMode, boolean focusable, Executor executor,
                         ResultCallback<Void, Void> onDismissed) {
        // Width and height start at 0, so the window has no size until one is set.
        super(content, 0, 0, focusable);
        this.executor = executor;
        this.onDismissed = onDismissed;
        // Only TOUCHABLE_NOT_TRANSPARENT makes the popup touchable; touches outside it are never
        // delivered to it.
        setTouchable(touchMode == TouchMode.TOUCHABLE_NOT_TRANSPARENT);
        setOutsideTouchable(false);
    }

    /**
     * The result the overlay ends with.
     */
    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!closing) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    onDismissed.onResult(null);
                }
            });
        }
    }

    public void close() {
        // The flag is set before dismiss so that onDismissed is skipped. It is never cleared, so
        // every later dismiss call stays quiet too.
        closing = true;
        dismiss();
    }
}
