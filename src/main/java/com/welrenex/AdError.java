/*
 * Checked exception carrying a readable reason and, when given, the underlying cause, so callers
 * can both show the message and log the original stack trace.
 */
package com.welrenex;

/**
 * Why an ad failed to load or play; handed to AdLoadCallback.onError.
 */
public class AdError extends Exception {

    public AdError(String message) {
        super(message);
    }

    public AdError(String message, Throwable cause) {
        super(message, cause);
    }
}
