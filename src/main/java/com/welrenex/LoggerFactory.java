/*
 * Each call builds a new Logger, so classes keep theirs in a static field.
 */
package com.welrenex;

public class LoggerFactory {

    public static Logger getLogger(Class<?> cls) {
        return new Logger(cls.getSimpleName());
    }
}
