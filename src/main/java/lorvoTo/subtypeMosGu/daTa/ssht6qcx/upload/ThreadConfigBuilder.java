/*
 * Collects upload settings and fills any missing piece with a default when build runs. The default
 * executor is a fixed pool of threadPoolSize daemon threads named upload-1, upload-2 and so on,
 * each at threadPriority. build then passes the builder itself to UploadConfig.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import android.content.Context;

import lorvoTo.subtypeMosGu.daTa.network.upload.response.ResponseParser;
import lorvoTo.subtypeMosGu.daTa.network.upload.uploader.FileUploader;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the UploadConfig; build() gives the default pool, FileUploader and ResponseParser.
 */
public class ThreadConfigBuilder {

    final Context context;
    Executor taskExecutor;
    boolean isCustomExecutor;
    FileUploader fileUploader;
    ResponseParser responseProcessor;
    private int threadPoolSize = 3;
    /**
     * NORM_PRIORITY - 1 is 4. A value outside 1 to 10 makes setPriority throw when the pool
     * creates its first thread.
     */
    private int threadPriority = Thread.NORM_PRIORITY - 1;

    public ThreadConfigBuilder(Context context) {
        this.context = context;
    }

    //同时上传的线程数
    public ThreadConfigBuilder setThreadPoolSize(int threadPoolSize) {
        // Read only when build creates the default pool; a value below 1 makes newFixedThreadPool
        // throw there.
        this.threadPoolSize = threadPoolSize;
        return this;
    }

    //上传线程的优先级
    public ThreadConfigBuilder setThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
        return this;
    }

    public UploadConfig build() {
        // The defaults are stored in the builder's fields, so calling build again reuses the same
        // pool, uploader and parser.
        if (taskExecutor == null) {
            final AtomicInteger count = new AtomicInteger();
            taskExecutor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "upload-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    thread.setPriority(threadPriority);
                    return thread;
                }
            });
        }
        if (fileUploader == null) {
            fileUploader = new FileUploader();
        }
        if (responseProcessor == null) {
            responseProcessor = new ResponseParser();
        }
        return new UploadConfig(this);
    }
}
