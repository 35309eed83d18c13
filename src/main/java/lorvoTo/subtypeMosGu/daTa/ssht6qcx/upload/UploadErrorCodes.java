/*
 * Integer codes passed to UploadCallback.onError; UploadTask picks one by failure stage, and
 * ErrorNotifier substitutes ERROR_CANCELLED.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

public class UploadErrorCodes {
    public static final int ERROR_UNKNOWN = 0; //未知错误
    public static final int ERROR_IO = 1;      //IO 错误
    public static final int ERROR_RESPONSE = 2;//响应结果为失败
    public static final int ERROR_PROCESSING = 3;//响应解析异常
    public static final int ERROR_CANCELLED = 4;// 取消
}
