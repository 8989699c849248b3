package com.easy.he.bean;

/**
 * An attachment: its name and its stored path.
 */
public class FileBean {
    private final String filename;
    private final String filePath;

    public FileBean(String filename, String filePath) {
        this.filename = filename;
        this.filePath = filePath;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilePath() {
        return filePath;
    }
}
