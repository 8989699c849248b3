package com.easy.app;

import java.io.File;

/**
 * The end of one file download.
 */
public interface DownloadCallback2 {
    void onDownloadError();

    void onDownloadFinish(File file);
}
