/*
 * Turns local paths into UploadItems, splits them into a non-file group and a file group, and
 * posts each group as a multipart "files" request to its own URL through the shared TaskManager.
 * Progress from the two requests is merged into one percentage for the UploadListener, and the
 * response lists of finished requests collect in uploadResults until the manager reports that all
 * its tasks ended. The expected call order is setItem/setItems, then optionally
 * setUpLoadRespListener, then start. cancel stops both requests, removes every task from the
 * manager, empties the queue and detaches this object's end listener and "upload" callbacks.
 */
package com.easy.he.util.upload;

import com.easy.app.FileUtil2;
import com.easy.app.JsonCallback;
import com.easy.app.LogUtils;
import com.easy.app.ProgressCallback;
import com.easy.app.RequestTask;
import com.easy.app.StringUtils;
import com.easy.app.TaskManager;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件task
 */
public class UploadTask implements XExecutor.OnAllTaskEndListener {

    /**
     * Each group's latest progress, scaled to 0..99; the listener receives their sum divided by
     * the number of groups in the run.
     */
    int nonFileProgress = 0;
    int fileProgress = 0;

    /**
     * Shared instance from TaskManager.getInstance(), so removeAll, startAll and the pool setting
     * act on the same manager other code uses.
     */
    private TaskManager taskManager;
    /**
     * Queued items; emptied after each run and on cancel, so paths must be added again before the
     * next start.
     */
    private List<UploadItem> items;
    /**
     * Response beans from every finished request of the current run; a copy goes to onFinish.
     */
    private List<UpLoadRespBean> uploadResults;
    private UploadListener listener;
    /**
     * Tracks whether this object is currently added as the manager's all-task-end listener, so
     * start never adds it twice.
     */
    private boolean endListenerRegistered;

    public UploadTask() {
        items = new ArrayList<>();
        uploadResults = new ArrayList<>();
        taskManager = TaskManager.getInstance();
        // Sets the core size of the shared manager's thread pool, not a pool owned by this task.
        taskManager.getThreadPool().setCorePoolSize(1);
        // The constructor registers this listener. If cancel() or the end of a run removes it,
        // start() registers it again.
        taskManager.addOnAllTaskEndListener(this);
        endListenerRegistered = true;
    }

    /**
     * Empties the queue and the results; the progress counters are left for start to reset.
     */
    private void clearState() {
        items.clear();
        uploadResults.clear();
    }

    /**
     * Detaches from end events and removes the callbacks registered under the "upload" tag from
     * whichever tasks are in the manager's map at the time.
     */
    private void unregisterTasks() {
        taskManager.removeOnAllTaskEndListener(this);
        endListenerRegistered = false;
        for (RequestTask task : TaskManager.getInstance().getTaskMap().values()) {
            task.unRegister("upload");
        }
    }

    /**
     * Items with isFile false go to the image URL, items with isFile true to the file URL. start
     * calls this only with a non-empty queue, so at least one group exists and count is 1 or 2.
     */
    private void uploadGroups(List<UploadItem> items) {
        List<UploadItem> items1 = new ArrayList<>();
        List<UploadItem> items2 = new ArrayList<>();
        for (int i = 0, length = items.size(); i < length; i++) {
            UploadItem item = items.get(i);
            if (item.isFile) {
                items2.add(item);
            } else {
                items1.add(item);
            }
        }

        // Example: both groups present, file group at 99 and other group at 50 gives (99 + 50) / 2
        // = 74; with only the file group, count is 1 and the listener sees fileProgress unchanged.
        final int count = (!items1.isEmpty() ? 1 : 0)+(!items2.isEmpty() ? 1 : 0);

        if (!items1.isEmpty()) {
            uploadOtherItems(items1, new ProgressCallback<BaseObjectBean<List<UpLoadRespBean>>>("upload") {
                @Override
                public void onStart(Progress progress) {

                }

                @Override
                public void onError(Progress progress) {
                    // A failure in either group cancels the whole task, which also stops the other
                    // group's request and drops results collected so far, before the error is
                    // reported.
                    UploadTask.this.cancel();
                    if (listener != null) {
                        listener.onError(UploadTask.this, "上传失败");
                    }
                }

                @Override
                public void onProgress(Progress progress) {
                    // fraction runs from 0 to 1 and the int cast truncates, so 0.5 gives 49 and a
                    // complete group gives 99; the merged value stays at or below 99.
                    nonFileProgress = ((int) (progress.fraction * 99));
                    if (listener != null) {
                        listener.onProgress((fileProgress + nonFileProgress)/count);
                    }
                }

                @Override
                public void onFinish(BaseObjectBean<List<UpLoadRespBean>> result, Progress progress) {
                    // Only stores this group's beans; the listener is not called here but from
                    // onAllTaskEnd once every queued task has ended.
                    for (UpLoadRespBean bean:result.getData()){
                        LogUtils.e("onFinish", bean.toString());
                    }
                    uploadResults.addAll(result.getData());
                }

                @Override
                public void onRemove(Progress progress) {

                }
            });
        }

        if (!items2.isEmpty()) {
            uploadFileItems(items2, new ProgressCallback<BaseObjectBean<List<UpLoadRespBean>>>("upload") {
                @Override
                public void onStart(Progress progress) {

                }

                @Override
                public void onError(Progress progress) {
                    UploadTask.this.cancel();
                    if (listener!=null){
                        listener.onError(UploadTask.this,"上传失败");
                    }
                }

                @Override
                public void onProgress(Progress progress) {
                    // Same scaling as the other group: fraction 1.0 becomes 99, fraction 0.25
                    // becomes 24.
                    fileProgress = ((int) (progress.fraction * 99));
                    if (listener != null) {
                        listener.onProgress((fileProgress + nonFileProgress)/count);
                    }
                }

                @Override
                public void onFinish(BaseObjectBean<List<UpLoadRespBean>> result, Progress progress) {
                    for (UpLoadRespBean bean:result.getData()){
                        LogUtils.e("onFinish", bean.toString());
                    }
                    uploadResults.addAll(result.getData());
                }

                @Override
                public void onRemove(Progress progress) {

                }
            });
        }
    }

    /**
     * Builds a File per path, posts them all under the multipart field "files" to the file URL and
     * tags the call with that URL so cancel can find it. The request is stored in the manager
     * under the URL key and the callback is registered under "upload"; it runs when start calls
     * startAll, and the returned task is not used by uploadGroups.
     */
    private RequestTask<BaseObjectBean<List<UpLoadRespBean>>> uploadFileItems(List<UploadItem> list, ProgressCallback<BaseObjectBean<List<UpLoadRespBean>>> callback) {
        List<File> data = new ArrayList<>();
        for (int i = 0, length = list.size(); i < length; i++) {
            LogUtils.e(list.get(i).path);
            data.add(new File(list.get(i).path));
        }
        // The JsonCallback supplies the converter that parses the response into the bean list; its
        // own success and failure hooks do nothing, since results reach the registered
        // ProgressCallback.
        PostRequest request = (PostRequest) ((PostRequest) OkGo.post(UrlConfig.UtilUrls.uploadFileUrl)
                .addFileParams("files",data)
                .tag(UrlConfig.UtilUrls.uploadFileUrl))
                .converter(new JsonCallback<BaseObjectBean<List<UpLoadRespBean>>>(){
                    @Override
                    protected void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<UpLoadRespBean>>> response) {

                    }
                });
        return TaskManager.request(UrlConfig.UtilUrls.uploadFileUrl, request)
                .save()
                .register(callback);
    }

    /**
     * Same request shape as uploadFileItems but sent to the image URL and tagged with it; used for
     * items whose isFile flag is false.
     */
    private RequestTask<BaseObjectBean<List<UpLoadRespBean>>> uploadOtherItems(List<UploadItem> list, ProgressCallback<BaseObjectBean<List<UpLoadRespBean>>> callback) {
        List<File> data = new ArrayList<>();
        for (int i = 0,length = list.size(); i<length; i++) {
            LogUtils.e(list.get(i).path);
            data.add(new File(list.get(i).path));
        }
        PostRequest request = (PostRequest) ((PostRequest) OkGo.post(UrlConfig.UtilUrls.uploadImageUrl)
                .addFileParams("files",data)
                .tag(UrlConfig.UtilUrls.uploadImageUrl))
                .converter(new JsonCallback<BaseObjectBean<List<UpLoadRespBean>>>(){
                    @Override
                    protected void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<UpLoadRespBean>>> response) {

                    }
                });
        return TaskManager.request(UrlConfig.UtilUrls.uploadImageUrl, request)
                .save()
                .register(callback);
    }

    /**
     * Cancels live HTTP calls by both URL tags, removes all tasks from the shared manager, clears
     * queue and results, then unregisters; because the end listener is gone, onFinish is not
     * called for the cancelled run. The UploadListener itself is kept.
     */
    public void cancel() {
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), UrlConfig.UtilUrls.uploadImageUrl);
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), UrlConfig.UtilUrls.uploadFileUrl);
        taskManager.removeAll();
        clearState();
        unregisterTasks();
    }

    /**
     * Reached once the manager reports that all tasks ended, after the onFinish callbacks of the
     * finished groups have added their beans.
     */
    @Override
    public void onAllTaskEnd() {
        // Each run takes one end event, so the shared manager holds this task no longer.
        taskManager.removeOnAllTaskEndListener(this);
        endListenerRegistered = false;
        if (listener != null) {
            // A new list is passed because clearState empties uploadResults right after this call.
            listener.onFinish(this, new ArrayList<>(uploadResults));
        }
        clearState();
    }

    /**
     * Uploads keep running after this, but no progress, finish or error is reported.
     */
    public UploadTask removeUpLoadRespListener(){
        listener = null;
        return this;
    }

    /**
     * Wraps a single path in a list so it goes through the same parsing as setItems.
     */
    public UploadTask setItem(boolean isFile, String path) {
        List<String> items = new ArrayList<>();
        items.add(path);
        return setItems(isFile,items);
    }

    /**
     * Appends to the queue without removing duplicates and skips empty paths. The name is the text
     * after the last '/', and the type is the text after the last '.' only when that dot comes
     * after the last slash and is not at index 0. Example: "/a/b.jpg" gives name "b.jpg" and type
     * "jpg"; "/a.b/c" gives type "" because the dot is before the slash; ".nomedia" gives type ""
     * because the dot is at 0.
     */
    public UploadTask setItems(boolean isFile, List<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            for (int i = 0, length = paths.size(); i<length; i++) {
                String path = paths.get(i);
                if (StringUtils.isEmpty(path)){continue;}
                int lastIndex1 = path.lastIndexOf("/");
                int lastIndex2 = path.lastIndexOf(".");
                String mimeType = "";
                if (lastIndex2>0 && lastIndex2>lastIndex1) {
                    mimeType = path.substring(lastIndex2 + 1);
                }
                String name = path.substring(lastIndex1 + 1);
                final UploadItem item = new UploadItem();
                // Two items with the same path added in the same millisecond compare equal.
                item.addTime = System.currentTimeMillis();
                item.name = name;
                item.path = path;
                item.mimeType = mimeType;
                item.isFile = isFile;
                try {
                    // Any exception while reading the size leaves the item queued with size 0.
                    item.size = FileUtil2.getFileSize(new File(path));
                } catch (Exception e) {
                    item.size = 0;
                }
                items.add(item);
            }
        }
        return this;
    }

    public UploadTask setUpLoadRespListener(UploadListener listener){
        this.listener = listener;
        return this;
    }

    /**
     * Resets results and progress, re-adds the end listener if a previous run or cancel removed
     * it, and clears leftover tasks from the manager before queuing new ones. With an empty queue
     * it reports an error instead of onStart and starts nothing.
     */
    public UploadTask start(){
        uploadResults.clear();
        fileProgress = 0;
        nonFileProgress = 0;
        if (!endListenerRegistered) {
            taskManager.addOnAllTaskEndListener(this);
            endListenerRegistered = true;
        }
        taskManager.removeAll();
        if (!items.isEmpty()){
            if (listener != null) {
                listener.onStart();
            }
            uploadGroups(items);
            // Starts the tasks that uploadGroups just queued; without this call nothing is sent.
            taskManager.startAll();
        }else {
            if (listener != null) {
                listener.onError(this,"无有效文件");
            }
        }
        return this;
    }

    /**
     * 上传回调
     * */
    public interface UploadListener{

        void onStart();

        /**
         * Merged percentage of the running groups, from 0 up to 99.
         */
        void onProgress(int progress);

        /**
         * Receives a copy of the response beans from every group that finished in this run.
         */
        void onFinish(UploadTask task, List<UpLoadRespBean> resps);

        /**
         * Called with a message when a group fails, after cancel has run, or when start finds no
         * valid items.
         */
        void onError(UploadTask task, String msg);
    }

}
