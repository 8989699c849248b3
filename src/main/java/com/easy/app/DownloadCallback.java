package com.easy.app;

import java.io.File;

/**
 * Progress of one file download, told apart by its tag.
 */
public abstract class DownloadCallback extends ProgressCallback<File> {

    public DownloadCallback(Object tag) {
        super(tag);
    }
}
