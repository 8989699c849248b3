/*
 * Wraps one OkGo PostRequest under a tag and relays its events to ProgressCallbacks. save stores
 * the task in TaskManager's map under its tag, and listeners are kept by their own tag. start
 * calls onStart on every listener, then executes the request, storing and relaying each upload
 * Progress. On success or error every listener gets the last progress, and TaskManager.taskEnded
 * receives this task.
 */
package com.easy.app;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One queued upload request of TaskManager; its listeners, by tag, hear its progress.
 */
public class RequestTask<T> {

    private final String tag;
    private final PostRequest<T> request;
    /**
     * The LinkedHashMap keeps listeners in registration order; registering another listener with
     * the same tag replaces the first one but keeps its position.
     */
    private final Map<Object, ProgressCallback<T>> listeners = new LinkedHashMap<>();
    /**
     * Listeners get this initial Progress until the first uploadProgress call replaces it,
     * including in onError for a request that fails before any upload progress.
     */
    private Progress progress = new Progress(0, -1);
    boolean finished;

    RequestTask(String tag, PostRequest<T> request) {
        this.tag = tag;
        this.request = request;
    }

    public RequestTask<T> save() {
        TaskManager.getInstance().getTaskMap().put(tag, this);
        return this;
    }

    public RequestTask<T> register(ProgressCallback<T> listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String listenerTag) {
        listeners.remove(listenerTag);
    }

    void start() {
        for (ProgressCallback<T> listener : listeners.values()) {
            listener.onStart(progress);
        }
        request.execute(new AbsCallback<T>() {
            @Override
            public T convertResponse(okhttp3.Response response) {
                throw new IllegalStateException("the request's converter parses the answer");
            }

            @Override
            public void uploadProgress(Progress p) {
                progress = p;
                for (ProgressCallback<T> listener : listeners.values()) {
                    listener.onProgress(p);
                }
            }

            @Override
            public void onSuccess(Response<T> response) {
                for (ProgressCallback<T> listener : listeners.values()) {
                    listener.onFinish(response.body(), progress);
                }
                TaskManager.getInstance().taskEnded(RequestTask.this);
            }

            @Override
            public void onError(Response<T> response) {
                for (ProgressCallback<T> listener : listeners.values()) {
                    listener.onError(progress);
                }
                TaskManager.getInstance().taskEnded(RequestTask.this);
            }
        });
    }
}
