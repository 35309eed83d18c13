/*
 * Stand-in for the Sigmob ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds on the main looper for a non-empty placement id and fails with an error for
 * an empty one; a shown ad is a plain view that reports its start, end and close.
 */
package com.sigmob.windad;

public class WindAdError {
    /** The stand-in's only error: the request named no placement. */
    public static final WindAdError NO_PLACEMENT = new WindAdError(600100, "placement id is empty");
    private final int code;
    private final String message;

    WindAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
