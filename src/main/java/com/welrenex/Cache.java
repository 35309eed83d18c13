/*
 * Read-only keyed lookup with a membership test and a value fetch, each of which can throw
 * CacheException.
 */
package com.welrenex;

public interface Cache<TKey, TValue>
{
	boolean contains(TKey key) throws CacheException;

	TValue get(TKey key) throws CacheException;
}
