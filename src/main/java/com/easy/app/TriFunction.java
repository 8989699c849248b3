/*
 * Function of three arguments that returns one result.
 */
package com.easy.app;

public interface TriFunction<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
