// Stands in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/** Writes the response body into destDir/fileName and returns that file. */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback() {
        this(null, null);
    }

    /** A null folder means the app's external download folder (or its cache folder); a null name, the URL's last segment. */
    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        File dir = destDir != null ? new File(destDir) : defaultDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, fileName != null ? fileName : nameFromUrl(response));
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                // At most one report per 1% (or per 64 KB when the length is unknown), plus the last.
                long step = total > 0 ? total / 100 : 65536;
                if (current - lastReport >= step || current == total) {
                    lastReport = current;
                    final Progress progress = new Progress(current, total > 0 ? total : current);
                    OkGo.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(progress);
                        }
                    });
                }
            }
        }
        return file;
    }

    private static File defaultDir() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return new File(System.getProperty("java.io.tmpdir"), "download");
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(context.getCacheDir(), "download");
    }

    private static String nameFromUrl(okhttp3.Response response) {
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download" : last;
    }
}
