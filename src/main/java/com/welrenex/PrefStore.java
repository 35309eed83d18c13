/*
 * Key-value storage of long and boolean settings, where each getter takes a default value.
 */
package com.welrenex;

public interface PrefStore {
	long getLong(String key, long defaultVal);
	void setLong(String key, long val);
	boolean getBoolean(String key, boolean defaultVal);
	void setBoolean(String key, boolean val);
}
