/*
 * Parses the upload reply text as JSON into an UploadResult.
 */
package lorvoTo.subtypeMosGu.daTa.network.upload.response;

import org.json.JSONObject;

/**
 * Reads the server's reply, a JSON object {"success":…,"errorMessage":…,"data":…}, into an
 * UploadResult. Override parse for another reply.
 */
public class ResponseParser {

    public UploadResult parse(String jsonStr) throws Exception {
        JSONObject json = new JSONObject(jsonStr);
        // An absent "success" gives false. isNull is true for absent keys and JSON null alike, so
        // those fields become null, and text that is not a JSON object throws.
        return new UploadResult(json.optBoolean("success"),
                json.isNull("errorMessage") ? null : json.optString("errorMessage"), json.isNull("data") ? null : json.opt("data"));
    }
}
