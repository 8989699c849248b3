/*
 * Produces a value of type T between a start and an end value at a given fraction.
 */
package com.easy.app;

/**
 * 值计算器
 */
public interface ValueEvaluator<T> {

    T evaluate(float fraction, T startValue, T endValue);
}
