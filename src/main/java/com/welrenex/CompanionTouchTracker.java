/*
 * Records where a touch on the companion image starts and ends, both in bitmap coordinates and in
 * screen coordinates. On finger lift it hands both pairs to the render engine as its touch area.
 * ACTION_DOWN first resets that area with initTouchArea. It always returns false, so the image's
 * click listener still gets the touch.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class CompanionTouchTracker implements View.OnTouchListener {
	
	public final CompanionImageTask imageTask;
	
	//UI Thread
	public PointF downPoint;
	public PointF upPoint;
	public PointF downRawPoint;
	public PointF upRawPoint;
	
	public CompanionTouchTracker(final CompanionImageTask task) {
		imageTask = task;
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		final Bitmap bitmap = imageTask.bitmap;
		if (bitmap != null && v instanceof ImageView) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				imageTask.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.initTouchArea();
				this.downPoint = ImageTouchMapper.computeImagePoint((ImageView) v, event, bitmap);
				this.downRawPoint = AbstractRenderEngine.toScreenPoint(v, event);
				break;
			}
			case MotionEvent.ACTION_UP: {
				this.upPoint = ImageTouchMapper.computeImagePoint((ImageView) v, event, bitmap);
				this.upRawPoint = AbstractRenderEngine.toScreenPoint(v, event);
				// If no ACTION_DOWN reached this listener, the down points are null or left over
				// from an earlier touch.
				imageTask.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.setTouchArea(this.downPoint, this.upPoint, this.downRawPoint, this.upRawPoint);
			}
			}
		}
		return false;
	}

}
