/*
 * Records where a touch on the companion WebView goes down and up, both in ad-content coordinates
 * from the render engine and in screen coordinates. On release it passes all four points to the
 * engine's setTouchArea. The down event first resets the engine's touch area, so each gesture
 * starts fresh.
 */
package com.welrenex;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public class TouchPointListener implements View.OnTouchListener {
	/**
	 * These points live across events: the down points are written on ACTION_DOWN and read on the
	 * following ACTION_UP, and stay null until a first down arrives.
	 */
	public PointF upScreenPoint;
	public PointF downScreenPoint;
	public PointF upAdPoint;
	public PointF downAdPoint;
	public final CompanionAdTask companionAdTask;
	
	public TouchPointListener(CompanionAdTask companionAdTask) {
		this.companionAdTask = companionAdTask;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		VastRenderEngine.getLogger().log("touch crash 2");
		// Moves, cancels and secondary-pointer actions fall through to default and leave every
		// point unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.initTouchArea();
			downAdPoint = companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.scaleTouchPoint(v, event);
			downScreenPoint = AbstractRenderEngine.toScreenPoint(v, event);
			break;
		case MotionEvent.ACTION_UP:
			upAdPoint = companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.scaleTouchPoint(v, event);	
			upScreenPoint = AbstractRenderEngine.toScreenPoint(v, event);
			// If an up arrives with no earlier down on this listener, the down points passed here
			// are null. Otherwise they are the points kept from the last down.
			companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.setTouchArea(downAdPoint, upAdPoint, downScreenPoint, upScreenPoint);
			
			VastRenderEngine.getLogger().log("touch crash 8");
			VastRenderEngine.getLogger().log("VastRenderEngine adContent width: " + companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getAdWidth() + ", height: " + companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getAdHeight());
			VastRenderEngine.getLogger().log("VastRenderEngine touch coord relative to ad content. Down: " + downAdPoint +  ", up: " + upAdPoint);
			
			
			break;
		default:
			break;
		}
		return false;// not consumed, so the click is passed on
	}

	
}
