/*
 * Checked failure of a value lookup such as AbstractProvider.get, carrying a message and its
 * cause.
 */
package com.welrenex;

public class CacheException extends Exception {

    public CacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
