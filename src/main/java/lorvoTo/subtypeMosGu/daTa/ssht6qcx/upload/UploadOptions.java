/*
 * Per-upload overrides carried in UploadInfo: a PreProcessor whose output becomes the display
 * name, and a ResponseParser used instead of the UploadConfig default.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import lorvoTo.subtypeMosGu.daTa.network.upload.preprocess.PreProcessor;
import lorvoTo.subtypeMosGu.daTa.network.upload.response.ResponseParser;

public class UploadOptions {


    private PreProcessor preProcessor;
    private ResponseParser responseParser;

    /**
     * 这里可以覆盖上传时配置的preProcessor , responseParser 两个过程
     */
    public UploadOptions(UploadOptionsBuilder builder) {
        // Either may be null: no preprocessing is done, or UploadTask falls back to the config's
        // parser.
        this.preProcessor = builder.preProcessor;
        this.responseParser = builder.responseParser;
    }

    public PreProcessor getPreProcessor() {
        return preProcessor;
    }

    public ResponseParser getResponseParser() {
        return responseParser;
    }
}
