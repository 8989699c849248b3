/*
 * Holds one file listing entry and orders entries with directories before files, then by
 * lowercased file name within each group.
 */
package com.easy.app;

import java.util.Locale;

public class FileItem implements Comparable<FileItem> {


    private String filename;
    private String location;
    private long time;

    private boolean directory;
    /**
     * Set and read by callers; it plays no part in ordering.
     */
    private boolean marked;

    public String getFilename() {
        return filename;
    }

    public String getLocation() {
        return location;
    }

    public long getTime() {
        return time;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int compareTo(FileItem item) {
        if (item.isDirectory() && isDirectory()) {
            return this.filename.toLowerCase().compareTo(item.getFilename().toLowerCase(Locale.getDefault()));
        }
        if (!item.isDirectory() && !isDirectory()) {
            return this.filename.toLowerCase().compareTo(item.getFilename().toLowerCase(Locale.getDefault()));
        }
        if (item.isDirectory() && !isDirectory()) {
            return 1;
        }
        return -1;
    }
}
