/*
 * The checked exception HttpDownloader throws for statuses of 400 and above, with the status and
 * URL in its message.
 */
package com.welrenex;

/**
 * A server answered a download with an error status.
 */
public class RenderException extends Exception {

    public RenderException(String message) {
        super(message);
    }
}
