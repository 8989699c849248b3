// Stands in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.convert;

public interface Converter<T> {
    /** Runs on the background thread that received the response. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
