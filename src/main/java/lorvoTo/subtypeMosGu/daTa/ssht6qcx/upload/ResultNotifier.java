/*
 * Passes result.data of a successful upload to the caller's UploadCallback, then releases the
 * listener's cached task id; unlike the error path it does not consult the cancelled flag.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import lorvoTo.subtypeMosGu.daTa.network.upload.response.UploadResult;

//成功
class ResultNotifier implements Runnable {

    final UploadTask uploadTask;
    final UploadResult result;

    ResultNotifier(UploadTask uploadTask, UploadResult result) {
        this.uploadTask = uploadTask;
        this.result = result;
    }

    @Override
    public void run() {
        if (uploadTask.info.getCallback() != null) {
            uploadTask.info.getCallback().onSuccess(uploadTask.info, result.data);
        }
        uploadTask.releaseListener(uploadTask.listener);
    }


}
