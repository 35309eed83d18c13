/*
 * Stand-in for the WelreNex ad server (not to be had here): a small HTTP server on this machine.
 * GET /ad?placement=ID answers a known placement with its ad as JSON, {"params": {...}, "vast":
 * "<VAST ...>"}, and an unknown or empty one with 204 (no ad); it also serves the ad's media, its
 * companion image, the advertised APK, the public IP lookup, and records every tracking call
 * (/track/<placement>/<event>). The SDK finds it through "welrenex_server_url".
 */
package welrenex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class AdServer implements HttpHandler {
    private final HttpServer server;
    private final List<String> tracked = new ArrayList<>();
    private volatile boolean failing;

    private AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Port 0 takes any free port. */
    public static AdServer start(int port) throws IOException {
        return new AdServer(port);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** While true, every ad request gets a server error (500). */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        if (path.startsWith("/track/")) {
            synchronized (tracked) {
                tracked.add(path.substring("/track/".length()));
                tracked.notifyAll();
            }
            System.out.println("[welrenex] " + path);
            reply(ex, 200, "image/gif", new byte[0]);
        } else if (path.equals("/ad")) {
            String placement = query != null && query.startsWith("placement=") ? query.substring(10).split("&")[0] : "";
            String ad = failing ? null : ad(placement);
            System.out.println("[welrenex] ad request " + placement + (failing ? ": server error" : ad == null ? ": no ad" : ""));
            if (failing) {
                reply(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
            } else if (ad == null) {
                reply(ex, 204, "application/json", null);
            } else {
                reply(ex, 200, "application/json", ad.getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/companion.png")) {
            BufferedImage image = new BufferedImage(300, 250, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            reply(ex, 200, "image/png", png.toByteArray());
        } else if (path.startsWith("/media/")) {
            // Not a real codec: the players of the Android host used here do not decode.
            reply(ex, 200, path.endsWith(".mp3") ? "audio/mpeg" : "video/mp4", new byte[4096]);
        } else if (path.equals("/app.apk")) {
            reply(ex, 200, "application/vnd.android.package-archive", new byte[2048]);
        } else if (path.equals("/ip")) {
            reply(ex, 200, "text/plain", "127.0.0.1".getBytes(StandardCharsets.UTF_8));
        } else {
            reply(ex, 404, "text/plain", null);
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /**
     * The placements: welrenex-demo-1 a cached video with an image companion advertising an APK,
     * welrenex-vast-1 a VAST video with an end card, welrenex-audio-1 an audio ad over its
     * companion.
     */
    private String ad(String placement) {
        String base = url();
        JSONObject params = new JSONObject();
        String media;
        try {
            if (placement.equals("welrenex-demo-1")) {
                params.put("AD_FORMAT", "VIDEO").put("COMPANION_AD_IMAGE", "true").put("HIDE_VIDEO_CLOSE_NONVAST", "2")
                        .put("DOWNLOAD_URL", base + "app.apk").put("CLICKTHROUGH_AFTER_DOWNLOAD", "true");
                media = base + "media/demo.mp4";
            } else if (placement.equals("welrenex-vast-1")) {
                params.put("AD_FORMAT", "VAST").put("CLICK_URL_PROPERTY", "https://example.com/vast-offer")
                        .put("ENDCARD_URL_PROPERTY", base + "companion.png").put("IMPRESSION_URL", base + "track/" + placement + "/served")
                        .put("IP_SERVICE_URL", base + "ip");
                media = base + "media/vast.mp4";
            } else if (placement.equals("welrenex-audio-1")) {
                params.put("AD_FORMAT", "AUDIO");
                media = base + "media/audio.mp3";
            } else {
                return null;
            }
            String t = base + "track/" + placement + "/";
            StringBuilder events = new StringBuilder();
            for (String e : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "close",
                    "downloadStart", "downloadSuccess", "downloadFail", "installStart", "installSuccess", "installFail"}) {
                events.append("<Tracking event=\"").append(e).append("\">").append(t).append(e).append("</Tracking>");
            }
            String vast = "<VAST version=\"3.0\"><Ad id=\"" + placement + "\"><InLine><Impression>" + t + "impression</Impression>"
                    + "<Creatives><Creative><Linear><Duration>00:00:15</Duration><TrackingEvents>" + events + "</TrackingEvents>"
                    + "<VideoClicks><ClickThrough>https://example.com/offer</ClickThrough><ClickTracking>" + t + "click</ClickTracking></VideoClicks>"
                    + "<MediaFiles><MediaFile>" + media + "</MediaFile></MediaFiles></Linear></Creative>"
                    + "<Creative><CompanionAds><Companion width=\"300\" height=\"250\"><StaticResource>" + base + "companion.png</StaticResource>"
                    + "<CompanionClickThrough>https://example.com/companion-offer</CompanionClickThrough>"
                    + "<CompanionClickTracking>" + t + "companionClick</CompanionClickTracking></Companion></CompanionAds></Creative>"
                    + "</Creatives></InLine></Ad></VAST>";
            return new JSONObject().put("params", params).put("vast", vast).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every tracking call received so far, as "<placement>/<event>". */
    public List<String> tracked() {
        synchronized (tracked) {
            return new ArrayList<>(tracked);
        }
    }

    /** Waits up to timeoutMillis for the tracking call "<placement>/<event>"; true once it came. */
    public boolean await(String call, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (tracked) {
            while (!tracked.contains(call)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                tracked.wait(left);
            }
            return true;
        }
    }
}
