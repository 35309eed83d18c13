/*
 * Centers one child view in a RelativeLayout, sized to the largest rectangle that keeps the item's
 * width-to-height ratio and still fits inside the layout. The child is attached on the first size
 * change, once the layout's own width and height are known. fitRect computes the size from the
 * item and container rectangles, and the callback runs after the child has been added.
 */
package com.welrenex;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class FittedLayout extends RelativeLayout {
	public static final Logger LOG = LoggerFactory.getLogger(FittedLayout.class);
	public final View child;
	public final int itemWidth;
	public final int itemHeight;
	public final ResultCallback<Void, Void> callback;

	public FittedLayout(Context context, int inItemWidth, int inItemHeight,
			View inChild, ResultCallback<Void, Void> inCallback) {
		super(context);
		callback = inCallback;
		itemWidth = inItemWidth;
		itemHeight = inItemHeight;
		child = inChild;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The child is attached only while it has no parent. After addView it belongs to this
		// layout, so later size changes neither add it again nor call the callback again.
		if (child.getParent() == null) {
			LOG.debug("size changed " + w + " " + h);
			LOG.debug("item size " + itemWidth + " " + itemHeight);
			Rect containerRect = new Rect();
			containerRect.set(0, 0, w, h);

			Rect childRect = new Rect();
			childRect.set(0, 0, itemWidth, itemHeight);
			Rect filledRect = fitRect(childRect, containerRect);
			LOG.debug("filled " + filledRect.width() + " " + filledRect.height());
			LayoutParams params = new LayoutParams(filledRect.width(), filledRect.height());
			params.addRule(CENTER_IN_PARENT);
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
		// If the item is wider in proportion than the container, the height is filled first, which
		// overshoots the width and is clamped below. Otherwise the width is filled first.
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
		// The overshooting side is shrunk to the container and the other side is rescaled with
		// integer division. Example: a 200x100 item in a 300x300 container gives 600x300, then
		// 300x150; a 100x200 item gives 300x600, then 150x300.
		if (filled.width() > self.width()) {
			filled.set(0, 0, self.width(), self.width() * filled.height()/filled.width());
		} else if (filled.height() > self.height()) {
			filled.set(0, 0, self.height() * filled.width()/filled.height(), self.height());
		}
		return filled;
	}

}
