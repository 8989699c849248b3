package com.easy.app;

import java.io.File;

/**
 * Thin wrapper around basic {@link File} operations.
 */
class FileUtil {

    public File get(String path) {
        return new File(path);
    }

    public boolean exists(File file) {
        return file.exists();
    }

    /**
     * File.length gives 0 for a missing file, so pair it with exists.
     */
    public long length(File file) {
        return file.length();
    }

}
