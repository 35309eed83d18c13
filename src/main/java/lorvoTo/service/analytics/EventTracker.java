/*
 * Posts analytics events to an HTTP endpoint read from the app config. sendEvent looks up the URL
 * on the caller's thread each time. If a URL is present, it queues an EventPostTask on a single
 * worker thread, so posts never block the caller and go out one after another in submission order.
 * The task builds the JSON body, writes it and waits for the status code, which it only logs. Any
 * failure is logged and that event is lost.
 */
package lorvoTo.service.analytics;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import game.sdk.data.AppUtils;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * The shell's one analytics sink. Each event is posted as JSON {"event":…,"value":…} to the
 * analytics service named by the config's "analytics_url", on one background thread, in order.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";
    /**
     * One thread serves every event, so a slow or hanging post delays all events queued after it.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    /**
     * The event is dropped, with a log line, while no activity gives access to the config or no
     * analytics_url is set.
     */
    public static void sendEvent(String eventName, String value) {
        String url = AppUtils.getInfoByKey("analytics_url");
        if (TextUtils.isEmpty(url)) {
            Logger.warn(TAG, "no analytics_url, dropped " + eventName);
            return;
        }
        sender.execute(new EventPostTask(url, eventName, value));
    }

    /**
     * The value is the activity's class name relative to its package, or null, which the post
     * sends as JSON null.
     */
    public static void onAdClick(Activity activity) {
        sendEvent("ad_click", activity == null ? null : activity.getLocalClassName());
    }

    static final class EventPostTask implements Runnable {
        final String url;
        final String eventName;
        final String value;

        EventPostTask(String url, String eventName, String value) {
            this.url = url;
            this.eventName = eventName;
            this.value = value;
        }

        @Override
        public void run() {
            try {
                JSONObject body = new JSONObject();
                body.put("event", eventName);
                body.put("value", value == null ? JSONObject.NULL : value);
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
                // getResponseCode completes the request and blocks until the status arrives; the
                // reply body is not read.
                Logger.debug(TAG, eventName + " -> " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                Logger.error(TAG, "send " + eventName + " failed: " + e);
            }
        }
    }
}
