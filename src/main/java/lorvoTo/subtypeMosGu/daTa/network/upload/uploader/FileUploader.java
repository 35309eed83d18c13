/*
 * Builds a multipart/form-data body by hand and streams it over HttpURLConnection on the caller's
 * thread. upload writes every form field and the file part's header first, then the file bytes in
 * 8 KB pieces, reporting byte counts after each piece. It then writes the closing boundary and
 * reads the reply. While a request runs, its connection is kept in a map under its UploadInfo, so
 * cancel, called from another thread, can find and disconnect it.
 */
package lorvoTo.subtypeMosGu.daTa.network.upload.uploader;

import lorvoTo.subtypeMosGu.daTa.network.upload.callback.ProgressReporter;
import lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload.UploadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends the file and its form fields to info's url as one multipart POST and returns the reply
 * text. A reply other than 2xx is an IOException.
 */
public class FileUploader {
    private static final String BOUNDARY = "----UploadBoundary7MA4YWxk";
    /**
     * Concurrent because upload and cancel run on different threads. An entry exists only from
     * connecting until the upload finishes.
     */
    private final Map<UploadInfo, HttpURLConnection> connections = new ConcurrentHashMap<>();

    public String upload(UploadInfo info, ProgressReporter progressReporter) throws IOException {
        File file = new File(info.getFilePath());
        StringBuilder head = new StringBuilder();
        if (info.getFormParams() != null) {
            for (Map.Entry<String, String> param : info.getFormParams().entrySet()) {
                // Each field becomes its own part: a boundary line, a Content-Disposition with the
                // name, a blank line, then the value and CRLF.
                head.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"")
                        .append(param.getKey()).append("\"\r\n\r\n").append(param.getValue()).append("\r\n");
            }
        }
        // Only the last path segment is sent as filename, so "/data/x/photo.jpg" goes out as
        // "photo.jpg"; a null MIME type is sent as application/octet-stream.
        head.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                .append(new File(info.getNameOrFilePath()).getName()).append("\"\r\nContent-Type: ")
                .append(info.getMimeType() == null ? "application/octet-stream" : info.getMimeType()).append("\r\n\r\n");

        // The file is opened before connecting, so a missing file sends nothing.
        URL url = new URL(info.getUrl());
        InputStream in = new FileInputStream(file);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connections.put(info, connection);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Chunk length 0 selects the default chunk size, so the body is streamed rather than
            // buffered whole to compute Content-Length.
            connection.setChunkedStreamingMode(0);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            long total = file.length();
            long sent = 0;
            try (in; OutputStream out = connection.getOutputStream()) {
                out.write(head.toString().getBytes("UTF-8"));
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    progressReporter.onProgress(total, sent);
                }
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            // Only 200 to 299 pass: 201 returns the reply, while 304 or 500 throws with the status
            // text.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            try (InputStream reply = connection.getInputStream()) {
                return new String(reply.readAllBytes(), "UTF-8");
            }
        } finally {
            // Runs after success and after every exception, so cancel never finds the connection
            // of a finished upload.
            connections.remove(info);
            connection.disconnect();
        }
    }

    /**
     * Drops the connection of a running upload, which then ends in an IOException.
     */
    public void cancel(UploadInfo info) {
        HttpURLConnection connection = connections.get(info);
        if (connection != null) {
            connection.disconnect();
        }
    }
}
