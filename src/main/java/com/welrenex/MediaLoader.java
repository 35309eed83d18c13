/*
 * Prepares a MediaPlayer for the engine's audio URL on the calling thread. It then optionally
 * downloads an image and picks a click target. Finally it posts an AudioOverlayBuilder with the
 * player, target, bitmap and handler to the engine's shown-runner handler. The image URL is the
 * override URL if set, otherwise the name of an enabled companion. The click target is the ad's
 * click URL, otherwise the companion's URL, and may be null.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class MediaLoader implements Runnable {
	public final VastRenderEngine engine;
	public final RelativeLayout layout;
	public final AdLoadCallback callback;
	public MediaLoader(VastRenderEngine engine, AdLoadCallback callback, RelativeLayout layout){
		this.engine = engine;
		this.callback = callback;
		this.layout = layout;
	}

	@Override
	public void run() {
		// The FileNotFoundException and MalformedURLException catches must stay ahead of
		// IOException, because both extend it. Each path reports to callback and returns without
		// posting, and releases the player.
		MediaPlayer mp = null;
		try {
			
			final String url = VastRenderEngine.getAudioUrl(engine);

			mp = new MediaPlayer();
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setDataSource(url);
			// prepare() blocks until the stream is ready, and a failure to open it throws into the
			// outer catches.
			mp.prepare();
			

			Bitmap bmp = null;
			
			String imgUrl = null;
			
			if(VastRenderEngine.getOverrideImageUrl(engine)!= null)
			{
				imgUrl = VastRenderEngine.getOverrideImageUrl(engine);
			}
			else
			{
				if (engine.vastAd.getCompanion() != null && engine.vastAd.getCompanion().isEnabled() && engine.vastAd.getCompanion().getName() != null)
				{
					imgUrl = engine.vastAd.getCompanion().getName();
				}
			}
			
			// the image is optional; a failed download leaves it null
			if(imgUrl != null)
			{
				try {
					byte img[] = HttpDownloader.download(new URL(imgUrl), new HashMap<String, String>());
					// decodeByteArray returns null for bytes it cannot decode, so bmp stays null
					// just as after a failed download.
					bmp = BitmapFactory.decodeByteArray(img, 0, img.length);
					
				} catch (MalformedURLException e) {
					VastRenderEngine.getLogger().error("ERROR", e);
				} catch (IOException e) {
					VastRenderEngine.getLogger().error("ERROR", e);
				} catch (RenderException e) {
					VastRenderEngine.getLogger().error("ERROR", e);
				}
				
			}
			
			final Handler handler = VastRenderEngine.getShownRunner(engine);
			String to = null;
			if (engine.vastAd.getClickUrl() != null)
			{
				to = engine.vastAd.getClickUrl();
			}
			else if(engine.vastAd.getCompanion() != null && engine.vastAd.getCompanion().getUrl() != null)
			{
				to = engine.vastAd.getCompanion().getUrl();
			}
			// On success the player is not released here; the posted builder receives it together
			// with the handler.
			handler.post(new AudioOverlayBuilder(this, mp, to, bmp, handler));
			
			
		} catch (final FileNotFoundException fnfe) {
			VastRenderEngine.getLogger().error("ERROR:", fnfe);
			mp.release();
			callback.onError(new AdError("FILE NOT FOUND", fnfe));
			return;
		} catch (final MalformedURLException mue) {
			VastRenderEngine.getLogger().error("ERROR:", mue);
			mp.release();
			callback.onError(new AdError("MalformedURLException", mue));
			return;
		} catch (final IOException ioe) {
			VastRenderEngine.getLogger().error("ERROR:", ioe);
			mp.release();
			callback.onError(new AdError("IOException", ioe));
			return;
		}
	}

}
