/*
 * Value key made of two or three Class objects, with equals and hashCode suited to map lookups.
 * Either set overload overwrites the fields, so one instance can be reused.
 */
package com.easy.app;

import com.bumptech.glide.util.Util;

/**
 * key comprised of multiple (2+) classes
 */
public class MultiClassKey {
    private Class<?> first;
    private Class<?> second;
    private Class<?> third;

    /**
     * Leaves every field null, so set must be called before the key is compared or hashed.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second) {
        set(first, second);
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        set(first, second, third);
    }

    public void set(Class<?> first, Class<?> second) {
        set(first, second, null);
    }

    public void set(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public String toString() {
        // The output leaves out the third class.
        return "MultiClassKey{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        // first and second must be non-null or a NullPointerException is thrown here. Only third
        // may be null, and it is compared with bothNullOrEqual.
        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        return Util.bothNullOrEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based combination as equals. A null third adds 0, so with two classes
        // the result is (31 * h(first) + h(second)) * 31.
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }
}
