/*
 * Provider whose get returns the string stored under IMPRESSION_TIME_MS in the map given at
 * construction; that map is read on each call and is not copied.
 */
package com.welrenex;

import java.util.Map;

public class ImpressionTimeProvider extends AbstractProvider {
	public final Map<String, String> values;
	
	public ImpressionTimeProvider(Map<String, String> inValues) {
		values = inValues;
	}
	
	@Override
	public Object get() throws CacheException {
		return getImpressionTime();
	}
	
	public final String getImpressionTime() {
		return values.get("IMPRESSION_TIME_MS");
	}

}
