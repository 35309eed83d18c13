/*
 * Receives raw byte counts, before any percentage is computed.
 */
package lorvoTo.subtypeMosGu.daTa.network.upload.callback;

/**
 * Told by the FileUploader, on the upload's own thread, how many bytes are sent.
 */
public interface ProgressReporter {
    void onProgress(long totalSize, long currSize);
}
