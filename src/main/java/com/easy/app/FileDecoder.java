/*
 * Glide decoder that accepts any File and returns it wrapped as a resource, ignoring width, height
 * and options.
 */
package com.easy.app;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File source, int width, int height, Options options) {
        return new FileDataFetcher(source);
    }

    @Override
    public boolean handles(File source, Options options) {
        // Accepting every source means this decoder never declines a File.
        return true;
    }
}
