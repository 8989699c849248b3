package com.easy.app;

import java.io.File;

/**
 * Holds a File through ValueHolder. It adds no behaviour of its own.
 */
public class FileDataFetcher extends ValueHolder<File> {
    public FileDataFetcher(File file) {
        super(file);
    }
}
