/*
 * Consumes T events as an Observer and can itself be subscribed to as a source of R.
 */
package com.easy.app;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public interface ResultObserver<T, R> extends Observer<T>, ObservableSource<R> {
    @Override
    public void onComplete();

    @Override
    public void onError(Throwable e);

    @Override
    public void onNext(T t);

}
