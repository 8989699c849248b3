package com.easy.app;

import java.util.List;

public class ListUtils {

    /**
     * Joins the items with commas, e.g. ["a/1.jpg", "a/2.jpg"] gives "a/1.jpg,a/2.jpg".
     */
    public static String listToString(List<String> list) {
        return list == null ? "" : String.join(",", list);
    }

    public static void printStringList(List<String> list) {
        LogUtils.e(list);
    }
}
