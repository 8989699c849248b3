package com.easy.app;

/**
 * Consumes a stream of T while also acting as a source of R.
 */
public interface ResultObserver<T, R> extends StreamObserver<T>, StreamSource<R> {
    @Override
    public void onComplete();

    @Override
    public void onError(Throwable e);

    @Override
    public void onNext(T t);

}
