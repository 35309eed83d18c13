package com.welrenex;

/**
 * Who is told about a pending request in RequestTracker.
 */
public interface RequestCallback {
}
