/*
 * Gives a read-only view of a map; later changes made to the map itself still show through the
 * view.
 */
package com.welrenex;

import java.util.Collections;
import java.util.Map;

public class ReadOnlyMaps {

    public static <K, V> Map<K, V> readOnly(Map<K, V> map) {
        return Collections.unmodifiableMap(map);
    }
}
