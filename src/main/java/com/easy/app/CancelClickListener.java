/*
 * Handles the Cancel button of the download dialog: it removes the task for the runnable's URL
 * when a manager is present, then closes the dialog.
 */
package com.easy.app;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelClickListener implements MaterialDialog.SingleButtonCallback {
    final DownloadRunnable runnable;
    final DownloadManager manager;

    CancelClickListener(DownloadRunnable downloadRunnable, DownloadManager dm) {
        runnable = downloadRunnable;
        manager = dm;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        DownloadManager dm = manager;
        if (dm != null) {
            // The URL is the tag DownloadStarter registered the task under, so this removes that
            // same download.
            dm.removeTask(runnable.url);
        }

        dialog.dismiss();
    }
}
