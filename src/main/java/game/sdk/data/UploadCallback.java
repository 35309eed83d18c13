package game.sdk.data;

/**
 * Receives one message string for each upload report.
 */
public interface UploadCallback {
    void uploadMsg(String message);
}
