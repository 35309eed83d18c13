/*
 * Runs TaskExecutor uploads against a local HttpServer that records each request body and answers
 * with a status and JSON reply the tests can set. The /upload handler can be held on the gate
 * latch, so a test can see how many uploads run at once, or cancel one mid-request. tearDown
 * always releases the gate. Each upload sends a 40000-byte temp file plus a user field. The Ending
 * helper records what the callbacks and progress listener hear, and whether any of them ran off
 * the main thread. Since callbacks are expected on the main thread, until() idles the main looper
 * between polls.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import lorvoTo.subtypeMosGu.daTa.network.upload.callback.ProgressCallback;
import lorvoTo.subtypeMosGu.daTa.network.upload.callback.UploadCallback;
import lorvoTo.subtypeMosGu.daTa.network.upload.listener.ProgressListener;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private HttpServer server;
    /**
     * Filled from the server's handler threads, hence the synchronized list.
     */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<>());
    /**
     * A count of zero lets the handler answer at once; a test swaps in a count of 1 to hold every
     * request until it calls countDown.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    /**
     * status and reply are read by the handler thread on each request, so a test can change them
     * between uploads.
     */
    private volatile int status = 200;
    private volatile String reply = "{\"success\":true,\"data\":{\"url\":\"/files/7\"}}";
    private File file;

    /** What the caller and a listener hear, and on which thread. */
    static class Ending implements UploadCallback, ProgressCallback, ProgressListener {
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        volatile boolean done, offMain;
        Object data;
        /**
         * Stays -1 until onError sets a code.
         */
        int code = -1;
        String msg;

        public void onSuccess(UploadInfo info, Object o) { data = o; end(); }
        public void onError(UploadInfo info, int c, String m) { code = c; msg = m; end(); }
        public void onProgress(long total, long curr, int p) { onProgress(p); }
        /**
         * offMain can only turn true, so a single call off the main thread marks the whole run.
         */
        public void onProgress(int p) { offMain |= Looper.myLooper() != Looper.getMainLooper(); progress.add(p); }
        /**
         * Every Ending claims id 1 and never reports itself done.
         */
        public int getId() { return 1; }
        public boolean isDone() { return false; }
        private void end() { offMain |= Looper.myLooper() != Looper.getMainLooper(); done = true; }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            // ISO-8859-1 maps each byte to one char, so the file's zero bytes can be matched
            // exactly in the body string.
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1"));
            // The body is fully read before the handler blocks, so the request already counts as
            // arrived while its reply is held.
            await(gate);
            // reply.length() counts chars; the replies used are ASCII, so it equals the number of
            // bytes written.
            exchange.sendResponseHeaders(status, reply.length());
            exchange.getResponseBody().write(reply.getBytes());
            exchange.close();
        });
        // A cached pool gives every held request its own thread, so the server never limits how
        // many uploads are in flight.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        file = File.createTempFile("crash", ".txt");
        Files.write(file.toPath(), new byte[40000]);
        // as AdApplication sets it up
        TaskExecutor.getInstance().init(new ThreadConfigBuilder(RuntimeEnvironment.getApplication())
                .setThreadPoolSize(5).setThreadPriority(Thread.NORM_PRIORITY - 1).build());
    }

    @After
    public void tearDown() {
        // Frees handler threads still held on the gate; otherwise each would sit out its 10-second
        // await after the server stops.
        gate.countDown();
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    private Ending upload(String id, UploadOptions options) {
        Ending e = new Ending();
        // The arguments are the fields map {user=42}, the id, the file path, the MIME type and the
        // URL, then the same Ending as both callbacks, then the options.
        TaskExecutor.getInstance().upload(new UploadInfo(Collections.singletonMap("user", "42"), id,
                file.getPath(), "text/plain", url(), e, e, options), null);
        return e;
    }

    private static void await(CountDownLatch latch) {
        try {
            // Waits at most 10 s, so a latch nobody releases delays the test but never hangs it;
            // an interrupt is swallowed.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep plus a main-looper idle, about 10 s in all; if the
        // condition still fails, the final assert fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void setUpRunsFiveUploadsAtOnceBelowNormalPriority() throws Exception {
        // With every request held and six uploads started, exactly five bodies arrive, and the 300
        // ms pause checks that no sixth slips through.
        gate = new CountDownLatch(1);
        List<Integer> priorities = Collections.synchronizedList(new ArrayList<>());
        // The pre-processor runs on the upload's worker thread, so the priority it records is the
        // pool threads' priority.
        UploadOptions options = new UploadOptionsBuilder().setPreProcessor(path -> {
            priorities.add(Thread.currentThread().getPriority());
            return path;
        }).build();
        List<Ending> endings = new ArrayList<>();
        for (int i = 0; i < 6; i++) endings.add(upload("u" + i, options));
        until(() -> bodies.size() == 5);
        Thread.sleep(300);
        assertEquals(5, bodies.size());
        gate.countDown();
        until(() -> endings.stream().allMatch(e -> e.done));
        // All six uploads, including the one that waited for a free thread, ran at NORM_PRIORITY -
        // 1, which is 4.
        assertEquals(Collections.nCopies(6, Thread.NORM_PRIORITY - 1), priorities);
    }

    @Test
    public void aFileWithFieldsReachesTheServerWithProgressAndEndsInOnSuccessOnTheMainThread() throws Exception {
        // The name the pre-processor returns becomes the multipart filename, while the content
        // still comes from the real file.
        Ending e = upload("a", new UploadOptionsBuilder().setPreProcessor(path -> "report.txt").build());
        until(() -> e.done);
        String body = bodies.get(0);
        // Each field is sent as a part whose value follows a blank line (CRLF CRLF) after its name
        // header.
        assertTrue(body.contains("name=\"user\"\r\n\r\n42\r\n"));
        assertTrue(body.contains("name=\"file\"; filename=\"report.txt\"\r\nContent-Type: text/plain\r\n\r\n"
                + new String(new byte[40000], "ISO-8859-1") + "\r\n--"));
        // onSuccess receives the reply's data object as a JSONObject.
        assertEquals("/files/7", ((JSONObject) e.data).getString("url"));
        // The last progress report is 100.
        assertEquals(100, (int) e.progress.get(e.progress.size() - 1));
        assertFalse(e.offMain);
    }

    @Test
    public void aFailingReplyEndsInOnErrorWithItsCodeAndMessage() throws Exception {
        // A 200 reply with success false ends in ERROR_RESPONSE, carrying the reply's
        // errorMessage.
        reply = "{\"success\":false,\"errorMessage\":\"quota exceeded\"}";
        Ending refused = upload("r", null);
        until(() -> refused.done);
        assertEquals(UploadErrorCodes.ERROR_RESPONSE, refused.code);
        assertEquals("quota exceeded", refused.msg);

        // A 500 status ends in ERROR_IO with a message starting "HTTP 500", even though the body
        // is the same JSON.
        status = 500;
        Ending broken = upload("b", null);
        until(() -> broken.done);
        assertEquals(UploadErrorCodes.ERROR_IO, broken.code);
        assertTrue(broken.msg, broken.msg.startsWith("HTTP 500"));
    }

    @Test
    public void aMissingFileEndsInOnErrorAndReachesNoServer() throws Exception {
        file.delete();
        Ending e = upload("m", null);
        until(() -> e.done);
        assertEquals(UploadErrorCodes.ERROR_IO, e.code);
        // The message carries the file-open failure text.
        assertTrue(e.msg, e.msg.endsWith("(No such file or directory)"));
        // The pause gives a stray request time to arrive before the test asserts that none did.
        Thread.sleep(300);
        assertTrue(bodies.isEmpty());
    }

    @Test
    public void aPreProcessorThatThrowsEndsInOnErrorAndLeavesTheQueue() throws Exception {
        Ending e = upload("p", new UploadOptionsBuilder().setPreProcessor(path -> {
            throw new IllegalArgumentException("not a picture");
        }).build());
        until(() -> e.done);
        assertEquals(UploadErrorCodes.ERROR_UNKNOWN, e.code);
        assertEquals("not a picture", e.msg);
        // attachListener returns false for this id, so the failed task is no longer queued.
        assertFalse(TaskExecutor.getInstance().attachListener("p", file.getPath(), new Ending()));
        assertTrue(bodies.isEmpty());
    }

    @Test
    public void aCancelledUploadEndsAsCancelledWithoutWaitingForTheServer() throws Exception {
        gate = new CountDownLatch(1);
        Ending e = upload("c", null);
        // Cancel only once the server is holding the request.
        until(() -> bodies.size() == 1);
        TaskExecutor.getInstance().cancelAll();
        until(() -> e.done);
        assertEquals(UploadErrorCodes.ERROR_CANCELLED, e.code);
        assertNull(e.msg);
        // The gate was never opened, so the ending came from the cancel, not from a server reply.
        assertEquals(1, gate.getCount());
    }

    @Test
    public void aSynchronousUploadReturnsItsResult() throws Exception {
        // uploadSync returns onSuccess's data straight to the calling thread, so no looper idling
        // is needed.
        Object data = TaskExecutor.getInstance().uploadSync(Collections.singletonMap("user", "42"), "s",
                file.getPath(), "text/plain", url(), null, null);
        assertEquals("/files/7", ((JSONObject) data).getString("url"));
    }

    @Test
    public void aListenerAttachedToARunningUploadGetsItsProgress() throws Exception {
        // running signals that the upload is inside its pre-processor, and go holds it there so a
        // listener can be attached mid-upload.
        CountDownLatch running = new CountDownLatch(1);
        CountDownLatch go = new CountDownLatch(1);
        Ending e = upload("l", new UploadOptionsBuilder().setPreProcessor(path -> {
            running.countDown();
            await(go);
            return path;
        }).build());
        await(running);
        Ending listener = new Ending();
        assertTrue(TaskExecutor.getInstance().attachListener("l", file.getPath(), listener));
        // Attaching at once reports the current progress, 0.
        assertEquals(Collections.singletonList(0), listener.progress);
        go.countDown();
        until(() -> e.done);
        // After that first 0, the listener hears exactly what the upload's own callback hears.
        assertEquals(e.progress, listener.progress.subList(1, listener.progress.size()));
        assertEquals(100, (int) listener.progress.get(listener.progress.size() - 1));
        assertFalse(listener.offMain);
    }
}
