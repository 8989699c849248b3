package com.easy.app;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

/**
 * Helper for {@link Objects} that also works on API levels below 19.
 */
public class ObjectsCompat {

    /**
     * Determines whether two Objects are equal. If both Objects are {@code null}, returns
     * {@code true}. If one Object is {@code null} and the other is not, returns {@code false}.
     * Returns {@code a.equals(b)} if both Objects are non-null.
     */
    public static boolean equals(Object a, Object b) {
        // java.util.Objects exists only from API 19 (KITKAT). Older devices use the equivalent
        // check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(a, b);
        } else {
            // a == b covers both being null. A null a with a non-null b is false without calling
            // equals.
            return (a == b) || (a != null && a.equals(b));
        }
    }

    /**
     * Generates a hash code from multiple values using {@link Arrays#hashCode(Object[])}. The hash
     * code is generated in the same way one generates a hash code for an array.
     *
     * @param objects the values to generate the hash code from
     * @return the generated hash code
     */
    public static int hash(Object... objects) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(objects);
        } else {
            // Objects.hash delegates to Arrays.hashCode, so both branches give the same value. A
            // null array gives 0.
            return Arrays.hashCode(objects);
        }
    }

    /**
     * Returns the hash code of a non-null argument and 0 for a null argument.
     *
     * @param o an object
     * @return the hash code of a non-null argument and 0 for a null argument
     * @see Object#hashCode
     */
    public static int hashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }
}
