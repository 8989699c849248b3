/*
 * Base for an Observable whose upstream starts only on connect, in the manner of RxJava's
 * ConnectableObservable. Subclasses implement connect(consumer), handing the connection's
 * Disposable to the consumer, and the other methods build on it. Each result passes through
 * RxHooks.onAssembly.
 */
package com.easy.app;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableAutoConnect;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.internal.util.ConnectConsumer;

public abstract class ConnectableBase<T> extends Observable<T> {
    public abstract void connect(ValueConsumer<? super Disposable> consumer);

    /**
     * ConnectConsumer records the Disposable passed to it, and it is returned so the caller can
     * end the connection.
     */
    public final Disposable connect() {
        ConnectConsumer connectConsumer = new ConnectConsumer();
        connect(connectConsumer);
        return connectConsumer.disposable;
    }

    public Observable<T> autoConnect() {
        return autoConnect(1);
    }

    public Observable<T> refCount() {
        return RxHooks.onAssembly(new ObservableRefCount(this));
    }

    public Observable<T> autoConnect(int numberOfSubscribers) {
        return autoConnect(numberOfSubscribers, Functions.emptyConsumer());
    }

    public Observable<T> autoConnect(int numberOfSubscribers, ValueConsumer<? super Disposable> connection) {
        // A count of zero or less connects immediately and returns this observable itself; a
        // positive count defers connecting until that many observers have subscribed.
        if (numberOfSubscribers <= 0) {
            connect(connection);
            return RxHooks.onAssembly(this);
        }
        return RxHooks.onAssembly(new ObservableAutoConnect(this, numberOfSubscribers, connection));
    }
}
