/*
 * Wraps android.util.Log with a fixed tag. log writes at info level, debug at debug level, and
 * error at error level together with the throwable's stack trace.
 */
package com.welrenex;

import android.util.Log;

/**
 * The SDK's log, one instance per class (see LoggerFactory); messages go to android.util.Log under
 * the class's simple name.
 */
public class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String msg) {
        Log.i(tag, msg);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void error(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
