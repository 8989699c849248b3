// Stands in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

/** The fluent part shared by GET and POST; R is the concrete request type. */
public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;
    private Converter<T> converter;
    private volatile Call call;

    protected BaseRequest(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return self();
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return self();
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return self();
    }

    /** Adds all of the given params (for the publish model, which builds an HttpParams). */
    public R params(HttpParams more) {
        params.put(more);
        return self();
    }

    /** Parses the response instead of the callback's own convertResponse. */
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    protected boolean isCanceled() {
        return call != null && call.isCanceled();
    }

    /** Builds the OkHttp request from url and params; the callback gets upload progress. */
    protected abstract Request.Builder newRequest(Callback<T> callback);

    /**
     * Sends the request asynchronously. The response is parsed on the background thread; onStart,
     * onSuccess or onError, then onFinish run on the main thread. A cancelled call gets none of them.
     */
    public void execute(final Callback<T> callback) {
        try {
            call = OkGo.getInstance().getRequestClient().newCall(newRequest(callback).tag(tag).build());
        } catch (final RuntimeException e) {
            OkGo.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(BaseRequest.this);
                    callback.onError(Response.<T>error(e));
                    callback.onFinish();
                }
            });
            return;
        }
        OkGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled()) callback.onStart(BaseRequest.this);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    result = Response.success((converter != null ? converter : callback).convertResponse(response));
                } catch (Throwable e) {
                    result = Response.error(e);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> result) {
        if (isCanceled()) return;
        OkGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCanceled()) return;
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
