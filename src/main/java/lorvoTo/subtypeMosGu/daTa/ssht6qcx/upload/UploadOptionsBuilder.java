/*
 * Collects an optional preprocessor and reply parser for one upload and hands the builder itself
 * to UploadOptions.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import lorvoTo.subtypeMosGu.daTa.network.upload.preprocess.PreProcessor;
import lorvoTo.subtypeMosGu.daTa.network.upload.response.ResponseParser;

/**
 * Builds the per-upload UploadOptions.
 */
public class UploadOptionsBuilder {

    /**
     * Both stay null unless set; unlike ThreadConfigBuilder, build fills no defaults here.
     */
    PreProcessor preProcessor;
    ResponseParser responseParser;

    public UploadOptionsBuilder setPreProcessor(PreProcessor preProcessor) {
        this.preProcessor = preProcessor;
        return this;
    }

    public UploadOptionsBuilder setResponseParser(ResponseParser responseParser) {
        this.responseParser = responseParser;
        return this;
    }

    public UploadOptions build() {
        return new UploadOptions(this);
    }
}
