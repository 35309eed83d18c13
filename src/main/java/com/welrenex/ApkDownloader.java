/*
 * Downloads an advertised APK to a numbered file under the app's files directory and then launches
 * the system installer. start checks the URL, posts onDownloadStarted to the main thread, and then
 * streams the file on the shared executor. download posts progress as it goes, and its result is
 * posted back to the main thread, where install runs only on success. install registers a
 * package-added receiver before starting the installer, so the broadcast that marks completion
 * cannot arrive before anyone listens.
 */
package com.welrenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads an advertised APK into the app's files and hands it to the installer. The listener
 * hears each stage on the main thread; the install counts as finished when the system reports a
 * package added.
 */
public class ApkDownloader {

    public static final Logger logger = LoggerFactory.getLogger(ApkDownloader.class);
    /**
     * Process-wide counter, so each download gets a distinct id and a distinct file name
     * ad_<id>.apk; the first download is 0.
     */
    public static final AtomicLong nextId = new AtomicLong();

    public final Context context;
    public final String url;
    public final DownloadEventListener listener;

    public ApkDownloader(Context context, String url, DownloadEventListener listener) {
        // Keeps the application context when there is one, so the receiver and the files directory
        // used later are not tied to the activity that started the download.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.url = url;
        this.listener = listener;
    }

    /**
     * Returns the download's id, or -1 when url is no http(s) URL and nothing starts.
     */
    public long start() {
        final URL source;
        try {
            source = new URL(url);
        } catch (Exception e) {
            logger.error("bad APK url " + url, e);
            return -1;
        }
        // URL parsing also accepts schemes such as file or ftp, so only http and https go on.
        // Anything else returns -1 before an id is used.
        if (!source.getProtocol().startsWith("http")) {
            return -1;
        }
        // The id is taken only after validation, so rejected URLs consume no id.
        final long id = nextId.getAndIncrement();
        final File apk = new File(new File(context.getFilesDir(), "welrenex_apk"), "ad_" + id + ".apk");
        // The result of mkdirs is ignored. If the directory cannot be made, FileOutputStream fails
        // inside download, which is caught and reported as an unsuccessful download.
        apk.getParentFile().mkdirs();
        // Posted before the background task is queued, so on the main thread onDownloadStarted
        // runs before any progress or finish callback, which the worker posts later.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadStarted(id);
            }
        });
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(id, source, apk);
                // Hops back to the main thread, so the listener and install both run there and
                // never on the worker.
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFinished(id, ok);
                        if (ok) {
                            install(apk);
                        }
                    }
                });
            }
        });
        return id;
    }

    /**
     * Returns false on an HTTP status of 400 or more or on any exception. Otherwise it copies the
     * body in 16 KB chunks and returns true.
     */
    public boolean download(final long id, URL source, File apk) {
        try {
            HttpURLConnection conn = (HttpURLConnection) source.openConnection();
            if (conn.getResponseCode() >= 400) {
                return false;
            }
            // This is -1 when the server sends no length, and then every progress value is 0.
            long length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buf = new byte[16384];
            long done = 0;
            int lastPercent = -1;
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                // Percentage of bytes received so far: 8192 of 32768 bytes gives 25. The product
                // is computed in long, so large files do not overflow before the division.
                final int percent = length > 0 ? (int) (done * 100 / length) : 0;
                // Only changes in the percentage are posted, so a file sends at most 101 progress
                // events (0 to 100) rather than one per chunk. With an unknown length only the
                // single 0 is sent.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadProgress(id, percent);
                        }
                    });
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            return true;
        } catch (Exception e) {
            logger.error("APK download failed: " + source, e);
            return false;
        }
    }

    /**
     * Opens the APK with the package installer in a new task, which is needed because the context
     * is usually the application context.
     */
    public void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        IntentFilter added = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        added.addDataScheme("package");
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                // Unregisters on the first broadcast. The receiver matches any added package, not
                // only this APK, and later installs are not reported.
                context.unregisterReceiver(this);
                listener.onApkInstallFinished(true);
            }
        };
        context.registerReceiver(receiver, added);
        try {
            context.startActivity(intent);
            listener.onApkInstallStarted();
        } catch (Exception e) {
            logger.error("installer not started", e);
            // When the installer cannot be launched, the receiver is removed again and the
            // listener hears a failed install without ever hearing that one started.
            context.unregisterReceiver(receiver);
            listener.onApkInstallFinished(false);
        }
    }
}
