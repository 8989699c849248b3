/*
 * Open button of the download-finished dialog: it closes that dialog, then opens the saved file
 * with the activity reached through the handler, starter, runnable and owner.
 */
package com.easy.app;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

class OpenFileClickListener implements MaterialDialog.SingleButtonCallback {
    final DownloadProgressHandler handler;
    final File file;

    OpenFileClickListener(DownloadProgressHandler downloadProgressHandler, File file) {
        this.handler = downloadProgressHandler;
        this.file = file;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        FileOpener.openFile(handler.starter.runnable.owner.activity, file);
    }
}
