/*
 * UploadCallback that keeps the success payload for later reading through getResult; onError
 * records nothing, so after a failure getResult keeps its previous value, null if none.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import lorvoTo.subtypeMosGu.daTa.network.upload.callback.UploadCallback;

class ResultCallback implements UploadCallback {

    final TaskExecutor taskExecutor;
    private Object result;


    ResultCallback(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    @Override
    public void onSuccess(UploadInfo uploadInfo, Object o) {
        this.result = o;
    }

    public Object getResult() {
        return result;
    }

    @Override
    public void onError(UploadInfo uploadInfo, int errCode, String msg) {
    }


}
