/*
 * Reports an upload failure to the caller's UploadCallback on whichever thread runs it, then lets
 * UploadTask drop the listener's cached task id.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

//错误
class ErrorNotifier implements Runnable {

    final UploadTask uploadTask;
    final int errorType;
    final String errorMsg;


    ErrorNotifier(UploadTask uploadTask, int errorType, String errorMsg) {
        this.uploadTask = uploadTask;
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        if (uploadTask.info.getCallback() != null) {
            // A cancelled task always reports ERROR_CANCELLED with a null message, even if the
            // stored code came from a later IO failure of the aborted transfer.
            if (uploadTask.cancelled) {
                uploadTask.info.getCallback().onError(uploadTask.info,
                        UploadErrorCodes.ERROR_CANCELLED, null);
            } else {
                uploadTask.info.getCallback().onError(uploadTask.info, errorType, errorMsg);
            }
        }
        uploadTask.releaseListener(uploadTask.listener);
    }
}
