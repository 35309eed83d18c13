/*
 * Talks to the GDT click service in two steps. fetch performs the blocking GET and, after logging
 * any failure, turns it into null. applyResponse parses that body and copies the download link and
 * click id into the caller's params map. The two methods share no state: the caller carries the
 * string from one to the other, and a refused or unreadable answer leaves params unchanged.
 */
package com.welrenex;

import android.content.Context;

import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The GDT click service: a GET on the ad's GDT_CLICK_URL answers
 * {"ret":0,"data":{"clickid":"...","dstlink":"..."}}, the click id and the APK link to download.
 */
public class GdtClient {

    public static final Logger logger = LoggerFactory.getLogger(GdtClient.class);

    /**
     * The response body, or null when the request fails. Runs on the calling thread.
     */
    public static String fetch(Context context, String url) {
        try {
            // The empty header map means no extra request headers are sent, and the body is
            // decoded as UTF-8.
            return new String(HttpDownloader.download(new URL(url), new HashMap<String, String>()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            logger.error("gdt click failed", e);
            return null;
        }
    }

    /**
     * Puts the response's link into params as DOWNLOAD_URL and its click id as GDT_CLICK_ID.
     */
    public static void applyResponse(Context context, Map<String, String> params, String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing ret counts as -1, so only an explicit ret of 0 is accepted.
            if (json.optInt("ret", -1) != 0) {
                logger.debug("gdt click refused: " + response);
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // dstlink is read before anything is put, so a data object without it throws and adds
            // neither key; a missing clickid only gives an empty string.
            params.put("DOWNLOAD_URL", data.getString("dstlink"));
            params.put("GDT_CLICK_ID", data.optString("clickid"));
        } catch (Exception e) {
            logger.error("gdt response unreadable", e);
        }
    }
}
