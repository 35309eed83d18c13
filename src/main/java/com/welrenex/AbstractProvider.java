/*
 * Subclasses supply get(), and a failed lookup surfaces as the checked CacheException, which every
 * caller must handle.
 */
package com.welrenex;

/**
 * Supplies a value on demand; the lookup may fail with CacheException.
 */
public abstract class AbstractProvider {
    public abstract Object get() throws CacheException;
}
