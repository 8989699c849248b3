/*
 * Function from T to R whose apply may throw IOException.
 */
package com.easy.app;

import java.io.IOException;

public interface IoFunction<T,R> {
    R apply(T resource)throws IOException;
}
