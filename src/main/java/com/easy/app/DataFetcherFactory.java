/*
 * Creates a TransitionFactory from the data source and whether the result came from the memory
 * cache.
 */
package com.easy.app;

import com.bumptech.glide.load.DataSource;

public interface DataFetcherFactory<R> {

	TransitionFactory<R> build(DataSource dataSource, boolean isFromMemoryCache);
}
