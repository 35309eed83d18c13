package com.welrenex;

/**
 * A request waiting for its answer in RequestTracker.
 */
public interface PendingRequest {
}
