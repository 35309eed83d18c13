package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Builds the companion ImageView and swaps it into the slot layout. It changes views, so it must
 * run on the UI thread.
 */
public class CompanionImageTask implements Runnable {
	
	public final ImageFetchTask imageFetch;
	public final Bitmap bitmap;
	
	/**
	 * bitmap must be non-null, because run() reads its width and height.
	 */
	public CompanionImageTask(final ImageFetchTask imageFetch,
			Bitmap bitmap) {
		this.imageFetch = imageFetch;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		VastRenderEngine.getLogger().debug("VastRenderEngine vastCompanionAd COMPANION_AD_IMAGE = true 2");

		final CompanionTouchTracker touchTracker = new CompanionTouchTracker(this);
    			
		ViewGroup.LayoutParams imageParams;

		final ImageView imageView = new ImageView(VastRenderEngine.getContext(this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine));
		imageView.setImageBitmap(this.bitmap);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Both listeners are set. The touch tracker returns false, so the click listener still
		// receives the click.
		imageView.setOnTouchListener(touchTracker);
		imageView.setOnClickListener(this.imageFetch.clickListener);

		final int widthCompanion = this.imageFetch.companionConfig.getWidth();
		int heightCompanion = this.imageFetch.companionConfig.getHeight();
		
		
		VastRenderEngine.getLogger().debug("VastRenderEngine widthCompanion "+ widthCompanion + ", heightCompanion " + heightCompanion);
		
		VastRenderEngine.getLogger().debug("VastRenderEngine widthBitmap "+ this.bitmap.getWidth() + ", heightBitmap " + this.bitmap.getHeight());

		// size: scaled to parent width, explicit pixel size from the ad params, or the companion size in dp
		if ("true".equalsIgnoreCase(this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams().get("COMPANION_AD_SCALE"))) {
			imageParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if(this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams().get("COMPANION_AD_SIZE_WIDTH")!=null){
			// These ad params are used as raw pixels, with no dp conversion. A missing height or a
			// non-numeric value throws. Either falls back to the companion size.
			try{
				final int width = Integer.parseInt(this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams().get("COMPANION_AD_SIZE_WIDTH"));
				final int height = Integer.parseInt(this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine.getReadOnlyAdParams().get("COMPANION_AD_SIZE_HEIGHT"));
				
				
				imageParams = new ViewGroup.LayoutParams(width, height);
				
			} catch(final Exception roe)
			{
				imageParams = new ViewGroup.LayoutParams(
						DimensionConverter.toPixels(VastRenderEngine.getContext(this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).getResources(),
								widthCompanion),
								DimensionConverter.toPixels(VastRenderEngine.getContext(this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).getResources(), heightCompanion));
			}
		} else {
			imageParams = new ViewGroup.LayoutParams(
					DimensionConverter.toPixels(VastRenderEngine.getContext(this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).getResources(),
							widthCompanion),
							DimensionConverter.toPixels(VastRenderEngine.getContext(this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.renderEngine).getResources(), heightCompanion));
		}
		imageView.setLayoutParams(imageParams);

		final RelativeLayout.LayoutParams adContainerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		
		
		// Must precede addView. If the wrapper is still a child of the slot from an earlier run,
		// adding it again throws IllegalStateException.
		this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.removeAllViews();
		this.imageFetch.companionAdTask.progressCheckTask.adContainer.wrapper.addView(imageView, adContainerLayoutParams);
		this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.addView(this.imageFetch.companionAdTask.progressCheckTask.adContainer.wrapper);
		// updateViewLayout needs the wrapper to already be a child, so it has to come after
		// addView.
		this.imageFetch.companionAdTask.progressCheckTask.adContainer.videoAdSetup.container.updateViewLayout(this.imageFetch.companionAdTask.progressCheckTask.adContainer.wrapper, this.imageFetch.companionAdTask.progressCheckTask.adContainer.layoutParams);
		// Raises the image above any other children of the wrapper.
		imageView.bringToFront();
	}
}
