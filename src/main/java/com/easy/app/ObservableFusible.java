/*
 * Lets an implementer turn itself into an RxJava Observable of T.
 */
package com.easy.app;

import io.reactivex.Observable;

/**
 * 可以转为Observable
 */
public interface ObservableFusible<T> {
    Observable<T> fuseToObservable();
}
