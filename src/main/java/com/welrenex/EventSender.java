/*
 * Fires ad tracking URLs as background GETs on the shared executor, each sent with the headers
 * that AdRequestContext builds.
 */
package com.welrenex;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Fires tracking URLs: one GET each, off the calling thread. Failures are logged only.
 */
public class EventSender {

    public static final Logger logger = LoggerFactory.getLogger(EventSender.class);

    public static void send(AdRequestContext arc, String url, String userAgent) {
        // Wraps the single URL in a list, so both overloads go through the same checks.
        send(arc, Collections.singletonList(url), userAgent);
    }

    public static void send(final AdRequestContext arc, Collection<String> urls, final String userAgent) {
        if (urls == null) {
            return;
        }
        // Iterates a snapshot and gives each URL its own task, so one slow or failing URL does not
        // hold up the others. Duplicate URLs are each fired.
        for (final String url : new ArrayList<String>(urls)) {
            // Entries that NetworkUtils.isEmpty rejects are skipped, while a null collection
            // returns earlier.
            if (NetworkUtils.isEmpty(url)) {
                continue;
            }
            ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpDownloader.download(new URL(url), arc.getHeaders(userAgent));
                        logger.debug("tracked " + url);
                    } catch (Exception e) {
                        logger.error("tracking failed: " + url, e);
                    }
                }
            });
        }
    }
}
