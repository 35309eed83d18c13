/*
 * Turns a downloaded bitmap into the companion ImageView, sizes it from the ad params or the
 * server config, and swaps it into the loader layout. The size comes from the first case that
 * applies: COMPANION_AD_SCALE set to "true", then an explicit COMPANION_AD_SIZE_WIDTH with its
 * height, and otherwise the config size converted by DimensionConverter. The loader layout is then
 * cleared, the image goes into the overlay container, and the container is re-added with the
 * overlay starter's params.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CompanionImageViewRunnable implements Runnable {

	public final CompanionImageDownloader downloader;
	public final Bitmap bitmap;

	public CompanionImageViewRunnable(CompanionImageDownloader downloader,
			Bitmap bitmap) {

		this.downloader = downloader;
		this.bitmap = bitmap;

	}

	public void run() {

		VastRenderEngine.getLogger().log("vastCompanionAd COMPANION_AD_IMAGE = true 2");
		ImageView imageView = new ImageView(VastRenderEngine.getContext(downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine));
		imageView.setImageBitmap(bitmap);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// Taps on the image go to the listener that was handed to the downloader.
		imageView.setOnClickListener(downloader.clickListener);

		// The fallback size from the server config goes through DimensionConverter.toPixels before use.
		int width = downloader.config.getWidth();
		int height = downloader.config.getHeight();

		ViewGroup.LayoutParams companionLayoutParams;

		if ("true".equalsIgnoreCase(downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine.getAdParams()
				.get("COMPANION_AD_SCALE"))) {
			// The view takes full width and its height comes from the image.
			companionLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine.getAdParams()
				.get("COMPANION_AD_SIZE_WIDTH") != null) {
			// Both values are used as raw ints, without DimensionConverter. If
			// COMPANION_AD_SIZE_HEIGHT is absent or either value is not a number, parseInt throws
			// and the catch falls back to the converted config size. For example, width "300" with
			// no height param gives the fallback.
			try {
				int sizeWidth = Integer
						.parseInt(downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine
								.getAdParams().get("COMPANION_AD_SIZE_WIDTH"));
				int sizeHeight = Integer
						.parseInt(downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine
								.getAdParams().get("COMPANION_AD_SIZE_HEIGHT"));
				companionLayoutParams = new ViewGroup.LayoutParams(sizeWidth, sizeHeight);
			} catch (Exception e) {
				companionLayoutParams = new ViewGroup.LayoutParams(
						DimensionConverter.toPixels(VastRenderEngine.getContext(downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)
								.getResources(), width),
						DimensionConverter.toPixels(VastRenderEngine.getContext(downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)
								.getResources(), height));
			}
		} else {
			companionLayoutParams = new ViewGroup.LayoutParams(DimensionConverter.toPixels(
					VastRenderEngine.getContext(downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)
							.getResources(), width), DimensionConverter.toPixels(
					VastRenderEngine.getContext(downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.engine)
							.getResources(), height));
		}

		imageView.setLayoutParams(companionLayoutParams);

		RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// Clearing the loader layout first detaches the container if it was already a child there,
		// so re-adding it below does not fail on a view that still has a parent.
		downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.removeAllViews();
		downloader.setup.progressChecker.overlayStarter.container.addView(imageView, overlayParams);

		downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.layout
				.addView(downloader.setup.progressChecker.overlayStarter.container);
		// The overlay starter's params are applied only after the container is a child of the
		// layout.
		downloader.setup.progressChecker.overlayStarter.overlayBuilder.loader.layout.updateViewLayout(
				downloader.setup.progressChecker.overlayStarter.container,
				downloader.setup.progressChecker.overlayStarter.params);

		// Moves the image to the top of the container's child order, above anything the container
		// already held.
		imageView.bringToFront();

	}
}
