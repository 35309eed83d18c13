/*
 * Converts byte counts into a percentage, stores it on the task and forwards all three values.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import lorvoTo.subtypeMosGu.daTa.network.upload.callback.ProgressReporter;

//把上传的字节数换成百分比, 交给任务
class TaskProgressReporter implements ProgressReporter {

    final UploadTask uploadTask;

    TaskProgressReporter(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onProgress(long totalSize, long currSize) {
        // An empty or unknown size counts as 100. Otherwise the value is truncated toward zero, so
        // 3000 of 12000 bytes gives 25.
        int progress = totalSize <= 0 ? 100 : (int) (currSize * 100 / totalSize);
        uploadTask.progress = progress;
        uploadTask.notifyProgress(totalSize, currSize, progress);
    }
}
