package com.welrenex;

import com.welrenex.RequestCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestTracker {
	public static Future<?> pendingTask;
	public static final Map<Integer, PendingRequest> pendingRequests = new HashMap<Integer, PendingRequest>();
	public static final Map<Integer, RequestCallback> pendingCallbacks = new HashMap<Integer, RequestCallback>();

	public static final ExecutorService executor = new ExecutorWrapper(
			Executors.newSingleThreadExecutor());

	/**
	 * Cancels any earlier timeout and files the request and callback under the fixed id 1848, so
	 * each registration replaces the previous one.
	 */
	public static synchronized int register(PendingRequest request, RequestCallback callback) {
		// cancel old task
		if (pendingTask != null) {
			pendingTask.cancel(true);
		}

		pendingTask = executor.submit(new Runnable() {
			public void run() {
				try {
					// After 8 seconds the request is dropped unless already taken; cancel(true)
					// interrupts this sleep, or marks a task that has just woken, so a replaced task
					// exits without removing anything.
					Thread.sleep(8000);
					synchronized (RequestTracker.class) {
						if (!Thread.currentThread().isInterrupted()) {
							pendingTask = null;
							take(1848);
						}
					}
				} catch (InterruptedException e) {
				}
			}
		});

		pendingRequests.put(1848, request);
		pendingCallbacks.put(1848, callback);
		return 1848;
	}

	public static Future<?> setPendingTask(Future<?> future) {
		pendingTask = future;
		return future;
	}

	/**
	 * Removes as it returns, so only the first take for an id gets the request.
	 */
	public static synchronized PendingRequest take(int requestId) {

		PendingRequest request = pendingRequests.remove(requestId);
		if (request != null) {
			return request;
		}
		return null;
	}
}
