/*
 * Describes one queued upload entry: its path, file name, extension-derived type, size and the
 * time it was queued, with equality based on path and add time.
 */
package com.easy.he.util.upload;

import java.io.Serializable;

public class UploadItem implements Serializable {
    public boolean isFile;
    public String name;
    public String mimeType;
    public String path;
    public long size;

    public long addTime;//加入的时间

    /**
     * Two items are equal when their paths match ignoring case and their add times are identical;
     * an object that is not an UploadItem falls back to identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        try {
            UploadItem item = (UploadItem) o;
            return path.equalsIgnoreCase(item.path) && addTime == item.addTime;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
