/*
 * One-method predicate: test reports whether a value passes.
 */
package com.easy.app;

public interface Filter<T> {
    boolean test(T t);
}
