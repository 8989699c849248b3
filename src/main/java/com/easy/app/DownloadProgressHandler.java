/*
 * Receives one URL's download callbacks and shows them in the progress dialog. Errors and
 * completion both remove the task by its URL, and completion then replaces the dialog with one
 * offering to open the saved file.
 */
package com.easy.app;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.model.Progress;

import java.io.File;

class DownloadProgressHandler extends DownloadCallback {
    final DownloadStarter starter;
    final MaterialDialog dialog;

    DownloadProgressHandler(DownloadStarter downloadStarter, Object tag, MaterialDialog dlg) {
        super(tag);
        starter = downloadStarter;
        dialog = dlg;
    }

    @Override
    public void onStart(Progress progress) {

    }

    @Override
    public void onError(Progress progress) {
        DownloadManager dm = starter.manager;
        if (dm != null) {
            dm.removeTask(starter.runnable.url);
        }

        dialog.setContent("下载失败");
    }

    @Override
    public void onProgress(Progress progress) {
        // Skips updates while the total size is unknown or zero, which also keeps the next line
        // from dividing by zero.
        if (progress.totalSize <= 0) return;
        // Whole-number percentage, e.g. 512 of 2048 bytes gives 25, which fits the dialog's
        // maximum of 100.
        long size = progress.currentSize * 100 / progress.totalSize;
        dialog.setProgress((int) (1D * size + 0.5D));
    }

    @Override
    public void onRemove(Progress progress) {
        dialog.dismiss();
    }

    @Override
    public void onFinish(File file, Progress progress) {
        DownloadManager dm = starter.manager;
        if (dm != null) {
            dm.removeTask(starter.runnable.url);
        }

        // The progress dialog closes before the result dialog opens: its Open button passes the
        // file to FileOpener, and its OK button only dismisses it.
        dialog.dismiss();

        // 提示下载完成, 并提供打开按钮
        new MaterialDialog.Builder(starter.runnable.owner.activity)
                .title("下载完成")
                .content(String.format("下载地址:\n%s", file.getAbsolutePath()))
                .positiveText("打开")
                .negativeText("确定")
                .onPositive(new OpenFileClickListener(this, file))
                .onNegative(new DismissClickListener(this))
                .show();
    }
}
