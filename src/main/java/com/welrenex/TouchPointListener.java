package com.welrenex;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public class TouchPointListener implements View.OnTouchListener {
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
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			VastRenderEngine.beginTouch(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine);
			downAdPoint = VastRenderEngine.adPointOnDown(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine, v, event);
			downScreenPoint = TouchCoordinates.toScreenPoint(v, event);
			break;
		case MotionEvent.ACTION_UP:
			upAdPoint = VastRenderEngine.adPointOnUp(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine, v, event);	
			upScreenPoint = TouchCoordinates.toScreenPoint(v, event);
			VastRenderEngine.reportTouch(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine, downAdPoint, upAdPoint, downScreenPoint, upScreenPoint);
			
			VastRenderEngine.getLogger().log("touch crash 8");
			VastRenderEngine.getLogger().log("VastRenderEngine adContent width: " + VastRenderEngine.getAdContentWidth(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine) + ", height: " + VastRenderEngine.getAdContentHeight(companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine));
			VastRenderEngine.getLogger().log("VastRenderEngine touch coord relative to ad content. Down: " + downAdPoint +  ", up: " + upAdPoint);
			
			
			break;
		default:
			break;
		}
		return false;// not consumed, so the click is passed on
	}

	
}
