/*
 * Small network helpers: a blank-string test, and a lookup of the device's public IP through the
 * service at ipServiceUrl, which has to be set before fetchIpAddress is called.
 */
package com.welrenex;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class NetworkUtils {

    /**
     * Where the public IP address is looked up: a service answering a GET with the address as
     * plain text. Set by the app.
     */
    public static String ipServiceUrl;

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String fetchIpAddress() throws CacheException {
        try {
            byte[] body = HttpDownloader.download(new URL(ipServiceUrl), new HashMap<String, String>());
            return new String(body, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            // Any failure, including a null or malformed ipServiceUrl or an HTTP error status,
            // becomes a CacheException naming the URL.
            throw new CacheException("IP lookup failed: " + ipServiceUrl, e);
        }
    }
}
