/*
 * Abstract listener for a task reported through OkGo Progress. It holds a fixed tag and is
 * notified on start, progress, error and removal, and it gets the T result on finish.
 */
package com.easy.app;

import com.lzy.okgo.model.Progress;

public abstract class ProgressCallback<T> {
    public final Object tag;
    public ProgressCallback(Object tag){
        this.tag = tag;
    }
    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(T t, Progress progress);

    public abstract void onRemove(Progress progress);
}
