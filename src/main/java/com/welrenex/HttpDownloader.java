/*
 * Downloads a URL's whole body into a byte array on the calling thread, with a 15 s connect
 * timeout and a 30 s read timeout. Headers whose value is null are skipped rather than sent.
 */
package com.welrenex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpDownloader {

    /**
     * GETs url with the given request headers and returns the body. Redirects are followed; a
     * status of 400 or above is a RenderException.
     */
    public static byte[] download(URL url, Map<String, String> headers) throws IOException, RenderException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // getResponseCode sends the request. The status is checked before getInputStream, so
            // an error status becomes a RenderException carrying the status and URL rather than an
            // IOException from the stream.
            int status = conn.getResponseCode();
            if (status >= 400) {
                throw new RenderException("HTTP " + status + " for " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // disconnect runs on every exit, including the RenderException path.
            conn.disconnect();
        }
    }
}
