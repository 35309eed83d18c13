/*
 * Holds the shared upload settings copied once from a ThreadConfigBuilder: context, executor and
 * its custom flag, the FileUploader and the default ResponseParser. UploadQueue takes its executor
 * from here, and each UploadTask takes the uploader and falls back to this parser when its
 * UploadOptions supply none.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import android.content.Context;

import lorvoTo.subtypeMosGu.daTa.network.upload.uploader.FileUploader;
import lorvoTo.subtypeMosGu.daTa.network.upload.response.ResponseParser;

import java.util.concurrent.Executor;

public class UploadConfig {

    static final String TAG = "cbv3e1dna";


    private final Context context;
    private final Executor executor;
    private final boolean isCustomExecutor;
    private final FileUploader fileUploader;
    private final ResponseParser responseParser;

    /**
     * Package-private, so instances come only from code in this package such as the builder; every
     * field is final and set once here.
     */
    UploadConfig(ThreadConfigBuilder builder) {
        context = builder.context;
        executor = builder.taskExecutor;
        isCustomExecutor = builder.isCustomExecutor;
        fileUploader = builder.fileUploader;
        // The builder's responseProcessor becomes the default parser returned by
        // getResponseParser.
        responseParser = builder.responseProcessor;
    }

   public Context getContext(){
        return context;
    }

    public Executor getExecutor() {
        return executor;
    }

    public boolean isCustomExecutor() {
        return isCustomExecutor;
    }

    public FileUploader getFileUploader() {
        return fileUploader;
    }

    public ResponseParser getResponseParser() {
        return responseParser;
    }
}
