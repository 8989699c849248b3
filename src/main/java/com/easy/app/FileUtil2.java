package com.easy.app;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File sizes and local copies of downloaded files.
 */
public class FileUtil2 {

    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }

    public static boolean isFileExists(String dir, String name) {
        return new File(dir, name).exists();
    }

    /**
     * The file in dir (created with its folders), or the folder itself for an empty name; null
     * when it can't be made.
     */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        if (name.isEmpty()) {
            return folder;
        }
        File file = new File(folder, name);
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
        return file;
    }

    public static boolean delete(File file) {
        return file != null && file.exists() && file.delete();
    }
}
