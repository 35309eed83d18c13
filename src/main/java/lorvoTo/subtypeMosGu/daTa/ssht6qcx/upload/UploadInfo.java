/*
 * Describes one upload: source file, MIME type, form parameters, target URL, id, callbacks and
 * per-upload options. All but the display name is set at construction; UploadTask fills the
 * display name from a PreProcessor, and UploadQueue finds tasks by matching id and file path.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import lorvoTo.subtypeMosGu.daTa.network.upload.callback.ProgressCallback;
import lorvoTo.subtypeMosGu.daTa.network.upload.callback.UploadCallback;

import java.util.Map;

public class UploadInfo {
    private String filePath;    //上传文件路径
    private String displayName; //显示名称
    private String mimeType;    //文件类型
    private Map<String, String> formParams;  //上传文件的时候需要添加的 form 参数
    private String url;         //上传路径
    private UploadCallback callback;
    private String id;
    private ProgressCallback progressCallback;   //上传进度
    private UploadOptions options;

    /**
     * displayName is not a parameter and stays null until setDisplayName, so getNameOrFilePath
     * returns filePath until then.
     */
    public UploadInfo(Map<String, String> formParams, String id, String filePath, String mimeType, String url,
                      UploadCallback callback, ProgressCallback progressCallback, UploadOptions options) {
        this.formParams = formParams;
        this.id = id;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.url = url;
        this.callback = callback;
        this.progressCallback = progressCallback;

        this.options = options;
    }

    @Override
    public String toString() {
        // displayName is not included in this text.
        return "FileUploadInfo{" +
                "apiCallback=" + callback +
                ", formParamMap=" + formParams +
                ", id='" + id + '\'' +
                ", filePath='" + filePath + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", url='" + url + '\'' +
                ", progressListener=" + progressCallback +
                ", uploadOptions=" + options +
                '}';
    }


    public String getFilePath() {
        return filePath;
    }

    /**
     * 获取文件名称 或者 没有修改过的文件路径
     */
    public String getNameOrFilePath() {
        // Null, empty or whitespace-only names fall back to the path: "  " returns filePath, while
        // "a.jpg" is returned unchanged.
        if (displayName == null || displayName.trim().equals("")) {
            return filePath;
        }
        return displayName;
    }


    public UploadCallback getCallback() {
        return callback;
    }


    public Map<String, String> getFormParams() {
        return formParams;
    }

    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }


    /**
     * Called by UploadTask.run with the PreProcessor's output before the upload starts.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public UploadOptions getOptions() {
        return options;
    }

    public String getUrl() {
        return url;
    }
}
