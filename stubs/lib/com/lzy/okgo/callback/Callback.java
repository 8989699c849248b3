// Stands in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.BaseRequest;

/** Every method but convertResponse is called on the main thread. */
public interface Callback<T> extends Converter<T> {
    void onStart(BaseRequest<T, ?> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}
