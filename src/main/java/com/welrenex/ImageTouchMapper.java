/*
 * Maps a touch on an ImageView back into the coordinates of the bitmap it shows.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageTouchMapper {

    /**
     * The touch in the bitmap's own pixels, undoing the view's padding and image matrix; clamped to
     * the bitmap.
     */
    public static PointF computeImagePoint(ImageView view, MotionEvent event, Bitmap bitmap) {
        float[] point = {event.getX() - view.getPaddingLeft(), event.getY() - view.getPaddingTop()};
        Matrix inverse = new Matrix();
        // If the image matrix cannot be inverted, the padding-adjusted view point is kept as it
        // is. Example: with a matrix scaling by 2, a touch at (100, 60) inside the padding maps to
        // (50, 30), which is then clamped to 0..width and 0..height.
        if (view.getImageMatrix().invert(inverse)) {
            inverse.mapPoints(point);
        }
        float x = Math.max(0, Math.min(point[0], bitmap.getWidth()));
        float y = Math.max(0, Math.min(point[1], bitmap.getHeight()));
        return new PointF(x, y);
    }
}
