/*
 * Centers one child in a RelativeLayout at the item's own pixel size, then scales it so it appears
 * as the largest aspect-preserving rectangle that fits the layout. The child is attached on the
 * first size change, once the layout's dimensions are known. fitRect gives the target size, the
 * ratio of target size to item size becomes the child's scale, and the callback runs after the
 * child is added.
 */
package com.welrenex;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

public class ScalingFittedLayout extends RelativeLayout {

	public static final Logger LOG = LoggerFactory.getLogger(ScalingFittedLayout.class);
	public final View child;
	public final int itemWidth;
	public final int itemHeight;
	public final ResultCallback<Void, Void> callback;

	public ScalingFittedLayout(Context context, int inItemWidth, int inItemHeight,
							   View inChild, ResultCallback<Void, Void> inCallback) {
		super(context);
		LOG.debug("dynamic " + inChild.getParent());
		callback = inCallback;
		itemWidth = inItemWidth;
		itemHeight = inItemHeight;
		child = inChild;
	}


	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		LOG.debug("Size changed " + child.getParent());
		// This block runs only while the child is unattached. After addView the child has this
		// layout as its parent, so later size changes skip both the layout work and the callback.
		if (child.getParent() == null) {
			LOG.debug("size changed " + w + " " + h);
			LOG.debug("item size " + itemWidth + " " + itemHeight);
			Rect containerRect = new Rect();
			containerRect.set(0, 0, w, h);

			Rect childRect = new Rect();
			childRect.set(0, 0, itemWidth, itemHeight);
			Rect filledRect = fitRect(childRect, containerRect);
			LOG.debug("filled " + filledRect.width() + " " + filledRect.height());
			// The layout params use the unscaled item size rather than the fitted size; the
			// visible resizing comes only from the scale factors set below.
			LayoutParams params = new LayoutParams(childRect.width(), childRect.height());
			params.addRule(CENTER_IN_PARENT);

			// setScaleX and setScaleY exist from Honeycomb on. On older versions the child is
			// added at its item size with no scaling.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				// Example: a 200x100 item in a 300x300 layout fits to 300x150, which gives a scale
				// of 1.5 on both axes. Integer rounding in fitRect can make the two factors differ
				// slightly.
				float scalingX = filledRect.width() / (float)childRect.width();
				float scalingY = filledRect.height() / (float)childRect.height();			
							
				LOG.debug("scalingX " + scalingX);
				LOG.debug("scalingY " + scalingY);
				
				child.setScaleX(scalingX);
				child.setScaleY(scalingY);
				
			}

			addView(child, params);

			callback.onResult(null);
		}
	}

	public final Rect fitRect(Rect image, Rect self) {
		double imageAspect = (double)image.width() / image.height();
		double selfAspect = (double)self.width() / self.height();
		LOG.debug("aspects " + imageAspect + " self " + selfAspect);

		int width;
		int height;
		if (imageAspect > selfAspect) {
			LOG.debug("image aspect bigger than self");
			width = (int) (self.height() * imageAspect);
			height = self.height();
		} else {
			LOG.debug("self aspect bigger");
			width = self.width();
			height = (int) (self.width() * (1/imageAspect));
		}
		Rect filled = new Rect();
		filled.set(0, 0, width, height);
		// The side that overshoots the container is clamped, and the other side is rescaled with
		// integer division so the result fits inside the container.
		if (filled.width() > self.width()) {
			filled.set(0, 0, self.width(), self.width() * filled.height()/filled.width());
		} else if (filled.height() > self.height()) {
			filled.set(0, 0, self.height() * filled.width()/filled.height(), self.height());
		}
		return filled;
	}

}
