/*
 * ExecutorService that can also take a Runnable together with a ResultCallback and returns a
 * CallbackFuture for it.
 */
package com.welrenex;

import java.util.concurrent.ExecutorService;

public interface TrackingExecutorService extends ExecutorService {
	CallbackFuture submit(Runnable task, ResultCallback<Void, Void> callback);
}
