/*
 * Wraps a Runnable with a null result. FutureTask calls done after normal completion, after an
 * exception or after cancellation, so the callback receives null in every case.
 */
package com.welrenex;

import java.util.concurrent.FutureTask;

/**
 * A task whose callback hears when it is done (or cancelled).
 */
public class CallbackFuture extends FutureTask<Void> {

    public final ResultCallback<Void, Void> callback;

    public CallbackFuture(Runnable task, ResultCallback<Void, Void> callback) {
        super(task, null);
        this.callback = callback;
    }

    @Override
    protected void done() {
        callback.onResult(null);
    }
}
