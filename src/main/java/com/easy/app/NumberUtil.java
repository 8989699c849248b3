package com.easy.app;

public class NumberUtil {

    /**
     * The number in the text, or defaultValue when the text is no number.
     */
    public static double convertToDouble(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
