/*
 * Downloads an image from the stored URL on whatever thread runs this, decodes it into a Bitmap
 * and posts a CompanionImageViewRunnable with that bitmap to the overlay builder's handler, which
 * builds and places the view. Any failure while opening, reading or posting is printed and
 * swallowed, so nothing gets posted.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class CompanionImageDownloader implements Runnable {
	public final CompanionAdSetup setup;
	public final String url;
	public final View.OnClickListener clickListener;
	public final ServerConfig config;

	public CompanionImageDownloader(CompanionAdSetup companionAdSetup,
			String url, View.OnClickListener onClickListener,
			ServerConfig config) {

		this.setup = companionAdSetup;
		this.url = url;
		this.clickListener = onClickListener;
		this.config = config;

	}

	public void run() {

		Bitmap bitmap = null;

		try {
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			InputStream is = conn.getInputStream();
			// BitmapFactory.decodeStream returns null for data it cannot decode, and that null
			// bitmap is still posted.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();

			setup.progressChecker.overlayStarter.overlayBuilder.handler.post(new CompanionImageViewRunnable(
					this, bitmap));

		} catch (Exception e) {

			e.printStackTrace();

		}

	}
}
