package com.easy.app;

/**
 * String checks used across the app.
 */
public class StringUtils {

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Never null: empty text becomes "".
     */
    public static String removeEmpty(String str) {
        return removeEmpty(str, "");
    }

    public static String removeEmpty(String str, String defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }
}
