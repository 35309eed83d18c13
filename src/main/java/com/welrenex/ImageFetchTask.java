/*
 * Downloads the companion image in the background. It opens the URL, decodes the stream to a
 * bitmap, and posts a CompanionImageTask with itself and the bitmap to the setup's handler.
 * BitmapFactory returns null for data it cannot decode, and that null is still posted. Any
 * exception is printed and nothing is posted.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

public class ImageFetchTask implements Runnable {
	
	public final CompanionAdTask companionAdTask;
	public final String url;
	public final View.OnClickListener clickListener;
	public final ServerConfig companionConfig;
	
    public ImageFetchTask(CompanionAdTask companionAdTask, String url, View.OnClickListener clickListener, ServerConfig companionConfig) {
		this.companionAdTask = companionAdTask;
        this.url = url; 
    	this.clickListener = clickListener;
    	this.companionConfig = companionConfig;
	}


	@Override
    public void run() {
		Bitmap bitmap;
		try {
	        InputStream inputStream = new URL(url).openConnection().getInputStream();
	        bitmap = BitmapFactory.decodeStream(inputStream);
	        inputStream.close();
	        companionAdTask.progressCheckTask.adContainer.videoAdSetup.handler.post(new CompanionImageTask(this, bitmap));
        }catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
