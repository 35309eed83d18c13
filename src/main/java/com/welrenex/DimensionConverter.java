/*
 * Converts layout sizes between units.
 */
package com.welrenex;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimensionConverter {

    /**
     * dp to pixels for the device's density.
     */
    public static int toPixels(Resources res, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which gives 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }
}
