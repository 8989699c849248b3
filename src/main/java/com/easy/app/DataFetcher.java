/*
 * Fetcher of T that rewinds and returns its data, plus a factory that builds one per data value.
 */
package com.easy.app;

import java.io.IOException;

public interface DataFetcher<T> {
    void cleanup();

    T rewindAndGet() throws IOException;

    interface DataFetcherFactory<T> {
        DataFetcher<T> build(T data);

        Class<T> getDataClass();
    }
}
