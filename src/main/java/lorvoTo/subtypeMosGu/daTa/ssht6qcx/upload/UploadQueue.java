/*
 * Tracks in-flight UploadTasks and submits them to the executor from UploadConfig. The task list
 * is guarded by lock, so lookup, counting, copying and cancel-all see a consistent list while
 * worker threads remove finished tasks. A separate synchronized map records, per ProgressListener
 * id, the task id that listener was last attached to; UploadTask reads it to ignore stale
 * listeners and clears entries when a task ends.
 */
package lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload;

import android.text.TextUtils;

import lorvoTo.subtypeMosGu.daTa.network.upload.listener.ProgressListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class UploadQueue {


    private UploadConfig config;
    /**
     * Keyed by listener.getId(), so re-attaching the same listener overwrites its earlier task id.
     */
    private Map<Integer,String> listenerTaskIds = Collections.synchronizedMap(new HashMap<Integer, String>());


    private List<UploadTask> tasks = new ArrayList<>();
    private Object lock = new Object();
    private Executor executor;

    public UploadQueue(UploadConfig config) {
        this.config = config;
        executor = config.getExecutor();
    }

    public UploadConfig getConfig(){
        return config;
    }


    public void enqueue(UploadTask uploadTask) {
        // The task is listed before it can run, so a fast task cannot call removeTask before
        // addTask and stay listed forever, and attachListener can find it at once.
        addTask(uploadTask);

        executor.execute(uploadTask);
    }

    /**
     * 通过 id 和 filePath 来查找对应的任务
     */
    public boolean attachListener(String id,String filePath,final ProgressListener listener){
        synchronized (lock){
            for(UploadTask uploadTask:tasks){
                UploadInfo info = uploadTask.getInfo();
                if (info.getId().equals(id) && info.getFilePath().equals(filePath)) {
                    putListenerTaskId(listener, id);
                    uploadTask.setListener(listener);
                    return true;
                }
            }
        }
        return false;
    }

    private void addTask(UploadTask task) {
        synchronized (lock) {
            tasks.add(task);
        }
    }

    public void removeTask(UploadTask task) {
        synchronized (lock) {
            tasks.remove(task);
        }
    }

    public void putListenerTaskId(ProgressListener progressListener, String id) {
        listenerTaskIds.put(progressListener.getId(),id);
    }

    public void removeListenerTaskId(ProgressListener progressListener) {
        listenerTaskIds.remove(progressListener.getId());
    }

    public String getListenerTaskId(ProgressListener progressListener) {
        return listenerTaskIds.get(progressListener.getId());
    }


    /**
     * Returns a copy so callers can iterate without holding lock while workers remove tasks.
     */
    public List<UploadTask> getTasks(){
        synchronized (lock) {
            List<UploadTask> list = new ArrayList<>();
            list.addAll(tasks);
            return list;
        }
    }

    public int countTasksByMimeTypePrefix(String filePrefix){
        synchronized (lock){
            // Null or empty prefix counts every task.
            if (TextUtils.isEmpty(filePrefix)) return tasks.size();

            int count = 0;
            for (UploadTask uploadTask:tasks){
                String mimeType = uploadTask.getInfo().getMimeType();
                // A null MIME type is treated as "", which matches only an empty prefix; with
                // "image/" a task of "image/png" counts and "video/mp4" does not.
                if (mimeType ==null) mimeType ="";
                if (mimeType.startsWith(filePrefix)) count +=1;
            }
            return count;
        }
    }


    /**
     * Tasks are only flagged and their transfers cancelled here; each leaves the list when its own
     * run reports the cancellation.
     */
    public void cancelAll() {
        synchronized (lock) {
            for (UploadTask uploadTask : tasks) {
                uploadTask.cancel();
            }
        }
        // With the map cleared every listener looks stale, so no further progress reaches any of
        // them.
        listenerTaskIds.clear();
    }

}
