/*
 * Adapts any ExecutorService to TrackingExecutorService. Plain execution and the whole shutdown
 * lifecycle pass straight to the wrapped executor. The submit overload that takes a ResultCallback
 * first wraps the task in a CallbackFuture and runs that future on the same executor.
 * AbstractExecutorService builds its other submit and invoke methods on execute, so those also end
 * up on the wrapped executor.
 */
package com.welrenex;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the wrapped executor; submit(task, callback) tells callback when the task is done.
 */
public class ExecutorWrapper extends AbstractExecutorService implements TrackingExecutorService {

    public final ExecutorService executor;

    public ExecutorWrapper(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public CallbackFuture submit(Runnable task, ResultCallback<Void, Void> callback) {
        // The CallbackFuture itself is what the executor runs, and the caller gets back that same
        // object.
        CallbackFuture future = new CallbackFuture(task, callback);
        executor.execute(future);
        return future;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }
}
