/*
 * Both folders sit under the app's external cache directory, or under the internal cache when
 * there is no external one. Each is created on demand and returned as an absolute path.
 */
package com.easy.he.global;

import android.content.Context;

import java.io.File;

/**
 * Folders where downloaded files and saved pictures go.
 */
public class CacheDirs {

    public static String getFileCachePath(Context context) {
        return dir(context, "file");
    }

    public static String getImageCachePath(Context context) {
        return dir(context, "image");
    }

    private static String dir(Context context, String name) {
        // getExternalCacheDir returns null when shared storage is not available, which is why the
        // internal cache is the fallback.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
