/*
 * Extends the read-only Cache with clearing, storing and removing entries, each of which can throw
 * CacheException.
 */
package com.welrenex;

public interface MutableCache<TKey, TValue> extends Cache<TKey, TValue>
{
	void clear() throws CacheException;

	void put(TKey key, TValue value) throws CacheException;

	void remove(TKey key) throws CacheException;
}
