/*
 * Stand-in for the analytics service (not to be had here): a small HTTP server on this machine that
 * takes the events EventTracker posts, prints each one and keeps them. The config's
 * "analytics_url" points the app at it.
 */
package analytics.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsServer implements HttpHandler {
    private final HttpServer server;
    private final List<String[]> events = new ArrayList<>();

    private AnalyticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/events", this);
        server.start();
    }

    /** Port 0 takes any free port. */
    public static AnalyticsServer start(int port) throws IOException {
        return new AnalyticsServer(port);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/events";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String event;
        String value;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            event = body.getString("event");
            value = body.isNull("value") ? null : body.getString("value");
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        synchronized (events) {
            events.add(new String[]{event, value});
            events.notifyAll();
        }
        System.out.println("[analytics] " + event + "=" + value);
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    /** Every event received so far, as {name, value}. */
    public List<String[]> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Waits up to timeoutMillis for an event of that name; returns {name, value} or null. */
    public String[] await(String event, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (events) {
            while (true) {
                for (String[] e : events) {
                    if (e[0].equals(event)) {
                        return e;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                events.wait(left);
            }
        }
    }
}
