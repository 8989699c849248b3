// Stands in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.BaseRequest;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart(BaseRequest<T, ?> request) {
    }

    /**
     * OkGo's AbsCallback logs the exception here; this stub drops it.
     */
    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
