package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Builds the companion ImageView and shows it in the overlay, replacing everything else in the ad
 * layout.
 */
public class CompanionImageViewRunnable implements Runnable {

	public final CompanionImageDownloader outer;
	public final Bitmap bitmap;

	public CompanionImageViewRunnable(CompanionImageDownloader outer,
			Bitmap bitmap) {

		this.outer = outer;
		this.bitmap = bitmap;

	}

	public void run() {

		VastRenderEngine.getLogger().log("vastCompanionAd COMPANION_AD_IMAGE = true 2");
		ImageView imageView = new ImageView(VastRenderEngine.getContext(outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine));
		imageView.setImageBitmap(bitmap);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		imageView.setOnClickListener(outer.clickListener);

		// The fallback size from the server config goes through DimensionConverter.toPixels before use.
		int width = outer.config.getFirstId();
		int height = outer.config.getSecondId();

		ViewGroup.LayoutParams companionLayoutParams;

		if ("true".equalsIgnoreCase(outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine.getAdParams()
				.get("COMPANION_AD_SCALE"))) {
			// -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the view takes full
			// width and its height comes from the image.
			companionLayoutParams = new ViewGroup.LayoutParams(-1, -2);
		} else if (outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine.getAdParams()
				.get("COMPANION_AD_SIZE_WIDTH") != null) {
			// Explicit sizes are used as given, without toPixels. A missing or non-numeric width
			// or height makes parseInt throw, which falls back to the config size.
			try {
				int sizeWidth = Integer
						.parseInt(outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine
								.getAdParams().get("COMPANION_AD_SIZE_WIDTH"));
				int sizeHeight = Integer
						.parseInt(outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine
								.getAdParams().get("COMPANION_AD_SIZE_HEIGHT"));
				companionLayoutParams = new ViewGroup.LayoutParams(sizeWidth, sizeHeight);
			} catch (Exception e) {
				companionLayoutParams = new ViewGroup.LayoutParams(
						DimensionConverter.toPixels(VastRenderEngine.getContext(outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine)
								.getResources(), width),
						DimensionConverter.toPixels(VastRenderEngine.getContext(outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine)
								.getResources(), height));
			}
		} else {
			companionLayoutParams = new ViewGroup.LayoutParams(DimensionConverter.toPixels(
					VastRenderEngine.getContext(outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine)
							.getResources(), width), DimensionConverter.toPixels(
					VastRenderEngine.getContext(outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.engine)
							.getResources(), height));
		}

		imageView.setLayoutParams(companionLayoutParams);

		RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(
				-1, -1);

		// Everything already in the layout is dropped, so the overlay becomes its only child.
		outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeAllViews();
		outer.outer.progressChecker.overlayStarter.container.addView(imageView, overlayParams);

		outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.layout
				.addView(outer.outer.progressChecker.overlayStarter.container);
		// The overlay's stored params are applied once it is attached.
		outer.outer.progressChecker.overlayStarter.overlayBuilder.loader.layout.updateViewLayout(
				outer.outer.progressChecker.overlayStarter.container,
				outer.outer.progressChecker.overlayStarter.params);

		imageView.bringToFront();

	}
}
