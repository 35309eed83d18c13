/*
 * Delivers one progress update to the upload's ProgressCallback and, when it still belongs to this
 * task, to the attached ProgressListener; UploadTask posts it through its handler.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import lorvoTo.subtypeMosGu.daTa.network.upload.listener.ProgressListener;

//上传进度
class ProgressNotifier implements Runnable {

    final UploadTask uploadTask;
    final long totalSize;
    final long currSize;
    final int progress;

    ProgressNotifier(UploadTask uploadTask, long totalSize, long currSize, int progress) {
        this.uploadTask = uploadTask;
        this.totalSize = totalSize;
        this.currSize = currSize;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (uploadTask.info.getProgressCallback() != null) {
            uploadTask.info.getProgressCallback().onProgress(totalSize, currSize, progress);
        }
        // The volatile field is read once, so the checks and the call use the same listener even
        // if setListener swaps it meanwhile.
        ProgressListener progressListener = uploadTask.listener;
        // A listener is skipped once done, or when the queue maps its id to another task id,
        // meaning it was re-attached elsewhere or cleared by cancelAll.
        if (progressListener!=null && !uploadTask.isListenerDone(progressListener) && !uploadTask.isListenerStale(progressListener)){
            progressListener.onProgress(progress);
        }
    }
}
