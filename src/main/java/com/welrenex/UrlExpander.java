/*
 * Each expand call stamps the current wall-clock time in milliseconds and a fresh random number.
 * The collection form returns a new list, empty for null input, with null entries kept as null.
 */
package com.welrenex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

/**
 * Fills the VAST macros [TIMESTAMP] and [CACHEBUSTING] of tracking and click URLs.
 */
public class UrlExpander {

    public final Random random = new Random();

    public String expand(String url) {
        if (url == null) {
            return null;
        }
        return url.replace("[TIMESTAMP]", String.valueOf(System.currentTimeMillis()))
                .replace("[CACHEBUSTING]", String.valueOf(10000000 + random.nextInt(90000000)));
    }

    public Collection<String> expand(Collection<String> urls) {
        Collection<String> expanded = new ArrayList<String>();
        if (urls != null) {
            for (String url : urls) {
                expanded.add(expand(url));
            }
        }
        return expanded;
    }
}
