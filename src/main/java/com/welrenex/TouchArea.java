/*
 * Turns a TouchAreaQuad into text for URL macros. replaceMacros substitutes the four coordinate
 * pairs in a fixed order, then the two time macros from the shared eventParams map. Its collection
 * form applies the same replacement to each URL and collects the results into a new list.
 * coordinate rounds a point to whole units, or yields -999 when the point is null.
 */
package com.welrenex;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Fills the click macros of an ad URL from a touch: __DOWN_X__/__DOWN_Y__ and __UP_X__/__UP_Y__ in
 * ad units, __DOWN_RAW_X__/... on the screen, -999 where a point is unknown; __CLICK_TIME__ and
 * __IMPRESSION_TIME__ from the engine's event params.
 */
public class TouchArea {

    public final Map<String, String> eventParams;

    public TouchArea(Map<String, String> eventParams) {
        this.eventParams = eventParams;
    }

    public String replaceMacros(String url, TouchAreaQuad quad) {
        if (url == null) {
            return null;
        }
        // names and points must stay aligned by index. Replacing DOWN before DOWN_RAW does no
        // harm, because __DOWN_X__ is not a substring of __DOWN_RAW_X__.
        String[] names = {"DOWN", "UP", "DOWN_RAW", "UP_RAW"};
        PointF[] points = {quad.downPoint, quad.upPoint, quad.downScreenPoint, quad.upScreenPoint};
        for (int i = 0; i < names.length; i++) {
            url = url.replace("__" + names[i] + "_X__", coordinate(points[i], true))
                    .replace("__" + names[i] + "_Y__", coordinate(points[i], false));
        }
        // A missing map entry puts the text null into the URL, because String.valueOf of a null
        // object gives that.
        return url.replace("__CLICK_TIME__", String.valueOf(eventParams.get("CLICK_TIME_MS")))
                .replace("__IMPRESSION_TIME__", String.valueOf(eventParams.get("IMPRESSION_TIME_MS")));
    }

    public Collection<String> replaceMacros(Collection<String> urls, TouchAreaQuad quad) {
        Collection<String> replaced = new ArrayList<String>();
        // A null collection yields an empty list rather than null, and a null URL inside it stays
        // null.
        if (urls != null) {
            for (String url : urls) {
                replaced.add(replaceMacros(url, quad));
            }
        }
        return replaced;
    }

    public static String coordinate(PointF p, boolean x) {
        // Math.round rounds halves up: 12.5 gives 13, -0.5 gives 0, and a null point gives -999.
        return p == null ? "-999" : String.valueOf(Math.round(x ? p.x : p.y));
    }

    /**
     * One click: where the finger went down and up, in ad units and on the screen.
     */
    public static class TouchAreaQuad {
        public final PointF downPoint;
        public final PointF upPoint;
        public final PointF downScreenPoint;
        public final PointF upScreenPoint;

        /**
         * No touch yet: every point unknown.
         */
        public TouchAreaQuad() {
            this(null, null, null, null);
        }

        public TouchAreaQuad(PointF downPoint, PointF upPoint, PointF downScreenPoint, PointF upScreenPoint) {
            this.downPoint = downPoint;
            this.upPoint = upPoint;
            this.downScreenPoint = downScreenPoint;
            this.upScreenPoint = upScreenPoint;
        }
    }
}
