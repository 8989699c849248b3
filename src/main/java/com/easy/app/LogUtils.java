/*
 * All output goes to Log.e under TAG. The two-argument form puts its tag in front of the message
 * instead of using it as the log tag.
 */
package com.easy.app;

import android.util.Log;

/**
 * Debug log, silent until openLog is called.
 */
public class LogUtils {

    private static final String TAG = "HeApp";
    private static boolean open;

    public static void openLog() {
        open = true;
    }

    public static void e(Object msg) {
        if (open) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        if (open) {
            Log.e(TAG, tag + " " + msg);
        }
    }

    public static void eLine() {
        e("----------------------------------------");
    }
}
