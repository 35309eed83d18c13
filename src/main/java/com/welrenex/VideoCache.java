/*
 * Keeps downloaded ad videos in one folder under the app cache, named from a hash of their URL.
 * fetch downloads on a miss, marks the file as used and then evicts by last-modified time, so the
 * files used least recently go first.
 */
package com.welrenex;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Ad videos cached on disk under the app's cache dir, one file per URL; the most recently used
 * maxVids files are kept.
 */
public class VideoCache {

    public static File dir(Context context) {
        File dir = new File(context.getCacheDir(), "welrenex_videos");
        // The mkdirs result is ignored; the folder is created on any call that finds it missing.
        dir.mkdirs();
        return dir;
    }

    /**
     * The cached file for url, downloaded first when missing. Must run off the main thread.
     */
    public static synchronized File fetch(Context context, String url, int maxVids) throws IOException {
        // The name is the URL's hashCode in hex plus ".mp4"; a hash of 255 gives "ff.mp4", and a
        // negative hash gives eight hex digits.
        File file = new File(dir(context), Integer.toHexString(url.hashCode()) + ".mp4");
        if (!file.exists()) {
            byte[] body;
            try {
                // The whole body is held in memory before anything is written.
                body = HttpDownloader.download(new URL(url), new HashMap<String, String>());
            } catch (RenderException e) {
                // Wrapped, so callers handle IOException only.
                throw new IOException(e.getMessage(), e);
            }
            // Written under ".part" and then renamed, so an interrupted write never leaves a file
            // under the final name that exists() would accept.
            File part = new File(file.getPath() + ".part");
            FileOutputStream out = new FileOutputStream(part);
            out.write(body);
            out.close();
            if (!part.renameTo(file)) {
                throw new IOException("cannot store " + file);
            }
        }
        // Touched on a hit as well as a miss, so the file just fetched sorts as newest.
        play(file);
        File[] files = dir(context).listFiles();
        if (files != null && files.length > maxVids) {
            // Sorted newest first, so indices from maxVids up hold the oldest files; with maxVids
            // 5 and 7 files, the two oldest are deleted.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (int i = maxVids; i < files.length; i++) {
                files[i].delete();
            }
        }
        return file;
    }

    /**
     * Marks the file as just used, so it is the last to be evicted.
     */
    public static void play(File file) {
        file.setLastModified(System.currentTimeMillis());
    }
}
