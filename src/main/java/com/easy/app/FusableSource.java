package com.easy.app;

/**
 * A source that can be viewed as a {@code Maybe}.
 */
public interface FusableSource<T> {

    /**
     * Returns a {@code Maybe<T>} that wraps the source.
     *
     * @return a {@code Maybe<T>} that wraps the source type
     */
    io.reactivex.Maybe<T> fuseToMaybe();

}
