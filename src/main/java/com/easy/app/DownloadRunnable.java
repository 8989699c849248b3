/*
 * Runs on the UI thread for one URL. If a file with that name is already in the cache folder, it
 * is opened at once. Otherwise the download manager is set to that folder, and a dialog that
 * cannot be cancelled is shown; showing it starts the download, and its Cancel button removes the
 * task.
 */
package com.easy.app;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.he.global.CacheDirs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

class DownloadRunnable implements Runnable {
    final String url;
    final WebDownloadInterface owner;

    DownloadRunnable(WebDownloadInterface owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // 判断是否已经存在
            int idx = url.lastIndexOf("/");
            // The name is the text after the last slash; a URL without a slash gives idx -1 and so
            // the whole URL.
            String fileName = url.substring(idx + 1);
            File destFile = new File(CacheDirs.getFileCachePath(owner.activity), fileName);
            File baseDir = destFile.getParentFile();
            // Comparing canonical paths rejects names such as ".." that resolve outside the cache
            // folder, so only a real file in that folder is opened.
            if (baseDir != null
                    && baseDir.getCanonicalFile().equals(destFile.getCanonicalFile().getParentFile())
                    && destFile.exists()) {
                FileOpener.openFile(owner.activity, destFile);
                return;
            }
        } catch (Exception e) {
            // A failure in this check is only printed, and the download goes ahead.
            e.printStackTrace();
        }

        // 初始化下载管理器
        DownloadManager dm = DownloadManager.getInstance();
        dm.setFolder(CacheDirs.getFileCachePath(owner.activity));
        dm.getThreadPool().setCorePoolSize(1);

        // 创建下载请求
        GetRequest<File> request = OkGo.get(url);

        // 显示对话框
        new MaterialDialog.Builder(owner.activity)
                .title("下载文件")
                .content("正在下载请等待...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .negativeText("取消")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onNegative(new CancelClickListener(this, dm))
                .showListener(new DownloadStarter(this, request, dm))
                .show();
    }
}
