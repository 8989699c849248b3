/*
 * Writes and reads one string in a SharedPreferences file that is chosen by name and opened in
 * private mode.
 */
package com.easy.app;

import android.content.Context;

/**
 * Strings kept in named SharedPreferences files.
 */
public class SpUtil {

    public static void putString(Context context, String spName, String key, String value) {
        // apply() writes to disk in the background, so the call returns before the write is done;
        // a getString right after still sees the new value.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String spName, String key, String defValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
