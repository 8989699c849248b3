// Stands in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private OkHttpClient requestClient;
    private int retryCount;
    private HttpParams commonParams;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Runs r on the Android main thread; on a plain JVM without a main looper, runs it directly. */
    public static void runOnUiThread(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /**
     * Gives null before init here, where OkGo throws and asks for init to be called first.
     */
    public Context getContext() {
        return context;
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        requestClient = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** The client a request is sent with: the app's client, retrying on IOException when asked. */
    public synchronized OkHttpClient getRequestClient() {
        final int retries = retryCount;
        if (retries <= 0) {
            return getOkHttpClient();
        }
        if (requestClient != null) {
            return requestClient;
        }
        // newBuilder() shares the dispatcher, so cancelTag still finds these calls.
        requestClient = getOkHttpClient().newBuilder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                for (int attempt = 0; ; attempt++) {
                    try {
                        return chain.proceed(chain.request());
                    } catch (IOException e) {
                        if (attempt >= retries || chain.call().isCanceled()) throw e;
                    }
                }
            }
        }).build();
        return requestClient;
    }

    /** This stand-in has no cache; NO_CACHE is the only mode. */
    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    /**
     * The time is ignored here, unlike OkGo, which keeps it as the default cache time.
     */
    public OkGo setCacheTime(long time) {
        return this;
    }

    public synchronized OkGo setRetryCount(int count) {
        // Negative counts become 0 here, whereas OkGo rejects them with IllegalArgumentException.
        retryCount = Math.max(0, count);
        requestClient = null;
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public OkGo addCommonParams(HttpParams params) {
        if (commonParams == null) {
            commonParams = new HttpParams();
        }
        commonParams.put(params);
        return this;
    }

    public void cancelTag(Object tag) {
        cancelTag(getOkHttpClient(), tag);
    }

    public static void cancelTag(OkHttpClient client, Object tag) {
        if (client == null || tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
