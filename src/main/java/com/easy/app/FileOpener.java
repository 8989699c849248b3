/*
 * Opens a local file with ACTION_VIEW. The MIME type is guessed from the lowercased extension, and
 * the file is exposed as a content Uri under the authority formed from the package name plus
 * ".fileProvider". The viewer is granted read access, and a toast is shown when no app handles the
 * intent.
 */
package com.easy.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded file in an app that can view its type.
 */
public class FileOpener {

    public static void openFile(Context context, File file) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1 and the whole name becomes the extension, e.g.
        // "README" gives "readme".
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeText("没有可以打开此文件的应用");
        }
    }
}
