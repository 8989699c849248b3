/*
 * Static helpers that sum file sizes under a folder, format byte counts for display, and empty the
 * app's internal cache, files, external cache and WebView data folders. Cleaning deletes each
 * folder's contents depth first but leaves the folder itself in place.
 */
package com.easy.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and clears the app's cache and file folders.
 */
public class CacheUtils {

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    public static void cleanExternalCache(Context context) {
        // The external cache is touched only when external storage is mounted; otherwise the call
        // does nothing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static void cleanWebDir(Context context) {
        deleteContents(new File(context.getApplicationInfo().dataDir, "app_webview"));
    }

    public static String getCacheSize(File dir) {
        return getFormatSize(getFolderSize(dir));
    }

    public static long getFolderSize(File dir) {
        long size = 0;
        // A null folder, a plain file or a folder that cannot be listed (listFiles returns null)
        // counts as 0 bytes.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            // Recursing into subfolders makes the total cover the whole tree.
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /**
     * Bytes as KB, MB or GB with two decimals; under 1 KB shows "0KB".
     */
    public static String getFormatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        // Example: 5,242,880 bytes is 5120 KB, which is divided once to give 5.00MB. GB is the
        // last unit, so larger sizes stay in GB.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        // Rounds half up to two places, so 1,536 bytes shows as "1.50KB".
        return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because File.delete removes a directory only when
                // it is empty.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
