/*
 * Runnable that hands one listener the task's progress value.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import lorvoTo.subtypeMosGu.daTa.network.upload.listener.ProgressListener;

//新监听器的当前进度
class ListenerNotifier implements Runnable {

    final UploadTask uploadTask;
    final ProgressListener listener;

    ListenerNotifier(UploadTask uploadTask, ProgressListener listener) {
        this.uploadTask = uploadTask;
        this.listener = listener;
    }

    @Override
    public void run() {
        // progress is read when run executes, not when the notifier was built, so the listener
        // gets the latest value.
        listener.onProgress(uploadTask.progress);
    }
}
