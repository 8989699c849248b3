/*
 * A single shared holder of upload tasks keyed by tag, in a concurrent map. startAll starts each
 * task in the map, and taskEnded is the hook a task uses to mark itself finished. Once every task
 * in the map is marked finished, the map is cleared and each registered end listener is notified.
 * The listeners sit in a copy-on-write list, so adding or removing one during a notification does
 * not break the loop.
 */
package com.easy.app;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.task.XExecutor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the saved upload requests and tells its listeners when all of them have ended.
 */
public class TaskManager {

    private static TaskManager instance;

    private final DownloadExecutor threadPool = new DownloadExecutor();
    private final Map<String, RequestTask> taskMap = new ConcurrentHashMap<>();
    private final List<XExecutor.OnAllTaskEndListener> endListeners = new CopyOnWriteArrayList<>();

    /**
     * Created lazily under the class lock, so calls racing on first use get one instance.
     */
    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    /**
     * Only wraps the request with its tag; the task is not put into taskMap here.
     */
    public static <T> RequestTask<T> request(String tag, PostRequest<T> request) {
        return new RequestTask<>(tag, request);
    }

    public DownloadExecutor getThreadPool() {
        return threadPool;
    }

    public Map<String, RequestTask> getTaskMap() {
        return taskMap;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        endListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        endListeners.remove(listener);
    }

    public void startAll() {
        for (RequestTask task : taskMap.values()) {
            task.start();
        }
    }

    public void removeAll() {
        taskMap.clear();
    }

    /**
     * Returns at the first unfinished task, so the listeners run only for the call that finishes
     * the last one. If a task ends when the map is already empty, the loop finds nothing and the
     * listeners run again.
     */
    void taskEnded(RequestTask task) {
        task.finished = true;
        for (RequestTask other : taskMap.values()) {
            if (!other.finished) {
                return;
            }
        }
        taskMap.clear();
        for (XExecutor.OnAllTaskEndListener listener : endListeners) {
            listener.onAllTaskEnd();
        }
    }
}
