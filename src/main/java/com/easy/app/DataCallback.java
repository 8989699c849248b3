/*
 * Delivers either a result of type T, or an error code and message.
 */
package com.easy.app;

public interface DataCallback<T> {

    void onSuccessed(T t);

    void onError(int errorCode, String message);
}
