/*
 * Identifies a progress observer and tells whether it is finished.
 */
package lorvoTo.subtypeMosGu.daTa.network.upload.listener;

/**
 * Follows the progress of one upload at a time; getId tells the listeners apart.
 */
public interface ProgressListener {
    int getId();

    boolean isDone();

    void onProgress(int progress);
}
