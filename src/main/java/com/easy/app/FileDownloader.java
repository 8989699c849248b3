/*
 * Resolves a download to a local File. An existing file under StorageDirs.downloadDir named
 * saveFileName is returned at once unless overwrite is set. Otherwise OkGo fetches the url, tagged
 * with that url, and FileCallback writes it to the same directory and name. The result reaches
 * DownloadCallback2 either as a File or as a bare error call.
 */
package com.easy.app;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Downloads a file into StorageDirs.downloadDir under saveFileName.
 */
public class FileDownloader {

    /**
     * Without overwrite an existing copy is handed back as it is.
     */
    public static void downloadFile(Context context, String fileName, String saveFileName, String url, boolean overwrite, DownloadCallback2 callback) {
        File existing = new File(StorageDirs.downloadDir, saveFileName);
        if (!overwrite && existing.exists()) {
            callback.onDownloadFinish(existing);
            return;
        }
        OkGo.<File>get(url)
                .tag(url)
                .execute(new FileCallback(StorageDirs.downloadDir, saveFileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        callback.onDownloadFinish(response.body());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // No reason is passed on, so the callback only learns that the download
                        // failed.
                        callback.onDownloadError();
                    }
                });
    }
}
