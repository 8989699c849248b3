/*
 * Glide SimpleResource holding a File, which get() hands back as is.
 */
package com.easy.app;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileDataFetcher extends SimpleResource<File> {
    public FileDataFetcher(File file) {
        super(file);
    }
}
