/*
 * Immutable two-value tuple whose equality and hash depend on both fields, with null allowed in
 * either.
 */
package com.easy.app;

/**
 * pair元组。
 *
 * @param <F> 元组中的第一个值的类型
 * @param <S> 元组中的第二个值的类型
 */
public class Pair<F, S> {

    /** 元组中的第一个值 **/
    public final F first;
    /** 元组中的第二个值 **/
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A a, B b) {
        return new Pair<A, B>(a, b);
    }

    /**
     * 重写equals方法
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        // ObjectsCompat.equals treats two nulls as equal; the raw cast means any Pair, whatever
        // its type arguments, can match.
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
    }

    /**
     * 重写hashCode方法
     */
    @Override
    public int hashCode() {
        // Null fields hash as 0 and the halves are XORed, so Pair(a, b) and Pair(b, a) share a
        // hash.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0
                : second.hashCode());
    }

    /**
     * 重写toString方法
     */
    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
