/*
 * Lazily created singleton in front of an UploadQueue and a main-thread Handler. Asynchronous
 * uploads wrap the UploadInfo in an UploadTask and enqueue it; the handler goes into every task so
 * callbacks can be posted to the main thread. uploadSync builds the same kind of task but runs it
 * on the caller and collects the outcome through a ResultCallback.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import android.os.Handler;
import android.os.Looper;

import lorvoTo.subtypeMosGu.daTa.network.upload.callback.ProgressCallback;
import lorvoTo.subtypeMosGu.daTa.network.upload.listener.ProgressListener;

import java.util.Map;

/**
 * The app's one upload queue. init once with the config, then upload; callbacks and progress
 * arrive on the main thread.
 */
public class TaskExecutor {

    /**
     * volatile so that the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile TaskExecutor instance;
    private UploadQueue queue;
    private Handler handler;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before upload, uploadSync, attachListener or cancelAll, since they all use queue
     * without a null check. A second call replaces queue and handler for later calls.
     */
    public synchronized void init(UploadConfig config) {
        queue = new UploadQueue(config);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 异步上传; listener (may be null) follows this upload's progress.
     */
    public void upload(UploadInfo info, ProgressListener listener) {
        if (listener != null) {
            // The listener is linked to the task id before enqueueing, so the queue knows it by
            // the time the task can start.
            queue.putListenerTaskId(listener, info.getId());
        }
        queue.enqueue(new UploadTask(queue, info, listener, handler));
    }

    /**
     * 同步上传, on the calling thread: returns the parsed data, or null when the upload failed.
     */
    public Object uploadSync(Map<String, String> formParams, String id, String filePath, String mimeType, String url,
                             ProgressCallback progressCallback, UploadOptions options) {
        ResultCallback callback = new ResultCallback(this);
        UploadTask task = new UploadTask(queue, new UploadInfo(formParams, id, filePath, mimeType, url, callback,
                progressCallback, options), null, handler);
        task.setRunDirectly(true);
        task.run();
        return callback.getResult();
    }

    /**
     * Hands the listener to the queued upload with this id and file; false when none is found.
     */
    public boolean attachListener(String id, String filePath, ProgressListener listener) {
        return queue.attachListener(id, filePath, listener);
    }

    public void cancelAll() {
        queue.cancelAll();
    }
}
