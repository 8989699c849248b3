/*
 * Singleton that runs OkGo file downloads into one folder. A Task is built from a tag and a
 * request, joins the shared map through save, gains progress listeners through register, and is
 * sent by start. It leaves the map on success, on error or through removeTask. Each time a task
 * leaves and the map is then empty, every all-task-end listener is told. The map is concurrent and
 * the listener lists copy-on-write, so callbacks can iterate while others register.
 */
package com.easy.app;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs file downloads into one folder, each under a tag, and tells its listeners when none is
 * left running.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private String folder;
    private final DownloadExecutor threadPool = new DownloadExecutor();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final List<XExecutor.OnAllTaskEndListener> endListeners = new CopyOnWriteArrayList<>();

    public static synchronized DownloadManager getInstance() {
        // Lazy creation inside a synchronized method, so concurrent first calls share one
        // instance.
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public static Task request(String tag, GetRequest<File> request) {
        // Only builds the task: it is not in the map until save, so removeTask cannot find it
        // before then.
        return getInstance().new Task(tag, request);
    }

    /**
     * start reads this at call time as the target folder for FileCallback.
     */
    public void setFolder(String folder) {
        this.folder = folder;
    }

    public DownloadExecutor getThreadPool() {
        return threadPool;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        endListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        endListeners.remove(listener);
    }

    /**
     * Stops the download under this tag; its listeners hear onRemove.
     */
    public void removeTask(String tag) {
        // Only a saved task is found. An unknown tag does nothing, and no end listener fires.
        Task task = tasks.remove(tag);
        if (task != null) {
            // Cancels the running request through OkGo by the same tag that start set on it.
            OkGo.getInstance().cancelTag(tag);
            for (ProgressCallback<File> listener : task.listeners) {
                listener.onRemove(task.progress);
            }
            taskEnded();
        }
    }

    private void taskEnded() {
        // Checked after every removal, so the end listeners fire each time the map becomes empty,
        // not only once.
        if (tasks.isEmpty()) {
            for (XExecutor.OnAllTaskEndListener listener : endListeners) {
                listener.onAllTaskEnd();
            }
        }
    }

    public class Task {
        private final String tag;
        private final GetRequest<File> request;
        private final List<ProgressCallback<File>> listeners = new CopyOnWriteArrayList<>();
        /**
         * Reported to onStart, and to onRemove or onError if no progress has arrived, until the
         * first downloadProgress replaces it.
         */
        private Progress progress = new Progress(0, -1);

        Task(String tag, GetRequest<File> request) {
            this.tag = tag;
            this.request = request;
        }

        /**
         * Map.put replaces any task already saved under the same tag.
         */
        public Task save() {
            tasks.put(tag, this);
            return this;
        }

        public Task register(ProgressCallback<File> listener) {
            listeners.add(listener);
            return this;
        }

        public void start() {
            String url = tag;
            // The tag doubles as the URL, and the file name is the text after its last '/'. A tag
            // ending in "/docs/a.pdf" saves as "a.pdf"; a tag with no '/' is used whole.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            for (ProgressCallback<File> listener : listeners) {
                // Listeners hear onStart before the request is sent.
                listener.onStart(progress);
            }
            // Tagging the request with the task tag lets removeTask cancel it.
            request.tag(tag).execute(new FileCallback(folder, fileName) {
                @Override
                public void downloadProgress(Progress p) {
                    // Keeps the latest progress so that onFinish, onError and onRemove report it.
                    progress = p;
                    for (ProgressCallback<File> listener : listeners) {
                        listener.onProgress(p);
                    }
                }

                @Override
                public void onSuccess(Response<File> response) {
                    for (ProgressCallback<File> listener : listeners) {
                        listener.onFinish(response.body(), progress);
                    }
                    // Listeners are told before the task leaves the map. If the task was never
                    // saved, the remove does nothing, yet taskEnded still fires the end listeners
                    // when the map is empty.
                    tasks.remove(tag);
                    taskEnded();
                }

                @Override
                public void onError(Response<File> response) {
                    for (ProgressCallback<File> listener : listeners) {
                        listener.onError(progress);
                    }
                    tasks.remove(tag);
                    taskEnded();
                }
            });
        }
    }
}
