/*
 * Maps a file path to a string before the upload is sent.
 */
package lorvoTo.subtypeMosGu.daTa.network.upload.preprocess;

/**
 * Runs on the upload's thread before sending; what it returns becomes the display name.
 */
public interface PreProcessor {
    String process(String filePath);
}
