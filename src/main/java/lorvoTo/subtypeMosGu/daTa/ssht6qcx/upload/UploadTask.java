/*
 * Runs one upload on an executor thread: optional preprocessing for a display name, the
 * FileUploader call, then parsing with the per-upload parser or the config default. Each outcome
 * removes the task from its UploadQueue before a notifier Runnable reports it. Cancellation sets a
 * volatile flag checked before the upload, after it and after parsing, and asks the FileUploader
 * to abort. Results go through handler unless runDirectly is set, and the queue's
 * listener-to-task-id map decides whether the current ProgressListener still belongs to this task.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import android.os.Handler;
import android.os.Looper;

import lorvoTo.subtypeMosGu.daTa.network.upload.callback.ProgressReporter;
import lorvoTo.subtypeMosGu.daTa.network.upload.preprocess.PreProcessor;
import lorvoTo.subtypeMosGu.daTa.network.upload.listener.ProgressListener;
import lorvoTo.subtypeMosGu.daTa.network.upload.uploader.FileUploader;
import lorvoTo.subtypeMosGu.daTa.network.upload.response.ResponseParser;
import lorvoTo.subtypeMosGu.daTa.network.upload.response.UploadResult;

import java.io.IOException;

public class UploadTask implements Runnable {

    private UploadQueue queue; //队列
    private UploadConfig config; //配置，下面的fileUploader，responseParser，executor 等都可以通过这里获取
    UploadInfo info; //上传信息
    /**
     * Written by cancel on another thread and read by the worker and by ErrorNotifier.
     */
    volatile boolean cancelled;
    /**
     * Replaced through setListener, typically from UploadQueue.attachListener while the upload
     * runs.
     */
    volatile ProgressListener listener;
    /**
     * Replayed to a newly attached listener in setListener.
     */
    int progress = 0;
    /**
     * When true, success and error notifiers run on the worker thread; progress always goes
     * through handler.
     */
    private boolean runDirectly = false;
    /**
     * Handed to FileUploader.upload to receive transfer progress for this task.
     */
    private ProgressReporter progressReporter = new TaskProgressReporter(this);
    private Handler handler;

    public UploadTask(UploadQueue queue, UploadInfo info, ProgressListener listener,Handler handler) {
        this.queue = queue;
        this.config = queue.getConfig();
        this.info = info;
        this.listener = listener;
        this.handler = handler;

    }

    public void setRunDirectly(boolean runDirectly) {
        this.runDirectly = runDirectly;
    }

    public UploadInfo getInfo() {
        return info;
    }


    /**
     * A newly set listener immediately receives the current progress, directly on the main thread
     * or posted to handler from any other thread; null just clears it.
     */
    public void setListener(ProgressListener listener) {
        this.listener = listener;
        if (listener != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.onProgress(progress);
            } else {
                handler.post(new ListenerNotifier(this, listener));
            }
        }
    }

    @Override
    public void run() {
        // A task cancelled while still waiting in the executor reports the cancellation without
        // uploading.
        if (checkCancelled()) return;

        try {
            UploadOptions uploadOptions = info.getOptions();
            if (uploadOptions != null) {
                PreProcessor preProcessor = uploadOptions.getPreProcessor();
                if (preProcessor != null) {
                    String name = preProcessor.process(info.getFilePath());
                    info.setDisplayName(name);
                }
            }


            FileUploader fileUploader = config.getFileUploader();
            String jsonStr = fileUploader.upload(info, progressReporter);
            // Catches a cancel that arrived during the transfer before the response is parsed.
            if (checkCancelled()) return;
            try {
                ResponseParser responseParser = null;
                if (uploadOptions != null) {
                    responseParser = uploadOptions.getResponseParser();
                }
                // Falls back to the UploadConfig parser when options or their parser are absent.
                if (responseParser == null) {
                    responseParser = config.getResponseParser();
                }
                UploadResult result = responseParser.parse(jsonStr);
                if (checkCancelled()) return;
                if (result.isSuccess()) {
                    notifySuccess(result);
                } else {
                    notifyError(UploadErrorCodes.ERROR_RESPONSE, result.getErrorMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(UploadErrorCodes.ERROR_PROCESSING, e.getMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(UploadErrorCodes.ERROR_IO, e.getMessage());
        } catch (Exception e) {
            notifyError(UploadErrorCodes.ERROR_UNKNOWN, e.getMessage());
        }
    }


    private void notifyError(int errorCode, String errorMsg) {
        // Removal comes first, so once the caller hears the outcome the task is no longer matched
        // or counted by the queue.
        removeFromQueue();
        post(new ErrorNotifier(this, errorCode, errorMsg), null);
    }


    private void notifySuccess(UploadResult result) {
        removeFromQueue();
        post(new ResultNotifier(this, result), null);
    }


    final void notifyProgress(long totalSize, long currSize, int progress) {
        // With neither a callback nor a listener there is no one to notify, so nothing is posted.
        if (info.getProgressCallback() == null &&
                listener == null) return;

        // Passing handler as the target makes progress use it even when runDirectly is set.
        post(new ProgressNotifier(this, totalSize, currSize, progress), handler);
    }


    /**
     * A non-null target always wins. Otherwise runDirectly runs the notifier on the calling
     * thread, else it goes to handler.
     */
    private void post(Runnable runnable, Handler target) {
        if (target != null) {
            target.post(runnable);
        } else if (runDirectly) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    final boolean isListenerDone(ProgressListener listener) {
        return listener.isDone();
    }

    final boolean isListenerStale(ProgressListener listener) {
        // If a listener attached for task "a" is re-attached to task "b", the map holds "b" and
        // task "a" sees it as stale; after cancelAll the map returns null, which is stale too.
        String taskId = queue.getListenerTaskId(listener);
        if (!info.getId().equals(taskId)) {
            return true;
        }
        return false;
    }

    //监听器已结束，或仍属于本任务时，移除其缓存
    final void releaseListener(ProgressListener listener) {
        if (listener != null) {
            if (isListenerDone(listener)) {
                queue.removeListenerTaskId(listener);
            } else if (!isListenerStale(listener)) {
                queue.removeListenerTaskId(listener);
            }
        }
    }


    private void removeFromQueue() {
        queue.removeTask(this);
    }

    private boolean checkCancelled() {
        if (cancelled) {
            // notifyError removes the task and posts an ErrorNotifier, which reports
            // ERROR_CANCELLED because the flag is set.
            notifyError(UploadErrorCodes.ERROR_CANCELLED, null);
            return true;
        }
        return false;
    }

    /**
     * The flag is set before the uploader is told to cancel, so an aborted transfer that throws is
     * still reported as ERROR_CANCELLED by ErrorNotifier.
     */
    public void cancel() {
        cancelled = true;
        FileUploader fileUploader = config.getFileUploader();
        fileUploader.cancel(info);
    }
}
