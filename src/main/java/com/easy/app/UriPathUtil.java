/*
 * Works in two ways. A file Uri gives back its own path. A content Uri is first queried for its
 * display name, and its bytes are then streamed into cacheDir/picked. Any other scheme, and any
 * error while copying, gives null.
 */
package com.easy.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The local file path of a picked Uri; a content Uri's bytes are copied to the cache under its
 * display name. Null when it cannot be read.
 */
public class UriPathUtil {

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            // A failed name query is only logged; the copy still goes ahead with the fallback name
            // below.
            LogUtils.e(e.getMessage());
        }
        if (StringUtils.isEmpty(name)) {
            // When the provider gives no display name, the Uri's last path segment names the copy.
            name = uri.getLastPathSegment();
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // getName() keeps only the part after the last separator. A file that already has that
        // name in the folder is overwritten.
        File file = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return null;
        }
    }
}
