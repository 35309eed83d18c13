/*
 * Reports how each upload ends, together with the UploadInfo that identifies which upload it was.
 */
package lorvoTo.subtypeMosGu.daTa.network.upload.callback;

import lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload.UploadInfo;

/**
 * The end of one upload: the parsed data, or an UploadErrorCodes code with its message.
 */
public interface UploadCallback {
    void onSuccess(UploadInfo uploadInfo, Object data);

    void onError(UploadInfo uploadInfo, int errCode, String msg);
}
