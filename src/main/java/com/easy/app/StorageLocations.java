/*
 * Mutable holder of a source selection and storage directories; each directory defaults to /mnt
 * and paths to null.
 */
package com.easy.app;

import java.io.File;

public class StorageLocations {
    public int sourceType = 0;
    public int sourceIndex = 0;
    public File internalDir = new File("/mnt");
    public File externalDir = new File("/mnt");
    public File cacheDir = new File("/mnt");
    public String[] paths = null;
}
