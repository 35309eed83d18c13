/*
 * Immutable holder of one parsed reply. data is read through the public field, the other two
 * values through getters.
 */
package lorvoTo.subtypeMosGu.daTa.network.upload.response;

/**
 * The server's reply: success, errorMessage and data.
 */
public class UploadResult {
    private final boolean success;
    private final String errorMessage;
    /**
     * Whatever JSON value ResponseParser found under "data", or null when it was absent or JSON
     * null.
     */
    public final Object data;

    public UploadResult(boolean success, String errorMessage, Object data) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
