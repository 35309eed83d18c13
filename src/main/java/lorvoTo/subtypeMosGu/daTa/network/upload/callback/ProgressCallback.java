/*
 * Lets callers follow an upload as a percentage.
 */
package lorvoTo.subtypeMosGu.daTa.network.upload.callback;

/**
 * 上传进度, called on the main thread with the bytes sent so far and the percentage.
 */
public interface ProgressCallback {
    void onProgress(long totalSize, long currSize, int progress);
}
