/*
 * Starts the download only once the progress dialog is on screen, so the progress handler always
 * has a visible dialog to update.
 */
package com.easy.app;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

class DownloadStarter implements DialogInterface.OnShowListener {
    final DownloadRunnable runnable;
    final GetRequest<File> request;
    final DownloadManager manager;

    DownloadStarter(DownloadRunnable runnable, GetRequest<File> request, DownloadManager manager) {
        this.runnable = runnable;
        this.request = request;
        this.manager = manager;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        MaterialDialog dlg = (MaterialDialog) dialog;
        // The URL serves as both task tag and callback tag; the cancel, error and finish paths
        // remove the task by this value.
        DownloadManager.request(runnable.url, request)
                .save()
                .register(new DownloadProgressHandler(this, runnable.url, dlg))
                .start();
    }
}
