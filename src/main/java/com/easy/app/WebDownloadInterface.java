/*
 * Bridge that lets page JavaScript ask for a file download, passing each non-empty URL to a
 * DownloadRunnable.
 */
package com.easy.app;

import android.webkit.JavascriptInterface;

import com.easy.he.ui.app.webview.base.BaseWebActivity;

/**
 * 功能描述: Web下载功能的接口<br/>
 */
public class WebDownloadInterface {
    BaseWebActivity activity;

    public WebDownloadInterface(BaseWebActivity activity) {
        this.activity = activity;
    }

    /**
     * 功能描述: 下载文件功能<br/>
     */
    @JavascriptInterface
    public void downloadFile(String url) {
        if (activity == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // JavaScript interface calls arrive off the UI thread, so the dialog work is posted to it.
        activity.runOnUiThread(new DownloadRunnable(this, url));
    }

    /**
     * 功能描述: 释放Activity引用<br/>
     */
    public void onDestory() {
        // Once this is cleared, downloadFile returns without doing anything.
        activity = null;
    }
}
