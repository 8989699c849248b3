/*
 * Helpers for listing files: a storage read-permission check, and a routine that adds the readable
 * entries of a directory, passed through a filter, to a list and sorts it. The listing reports a
 * directory it cannot list by returning a new empty list instead of the caller's.
 */
package com.easy.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FileUtils {

    public static boolean checkStorageAccessPermissions(Context context) {
        // Below API 23 there are no runtime permissions, so the method returns true; from M on it
        // checks READ_EXTERNAL_STORAGE for the caller or this app.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                context.checkCallingOrSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==  PackageManager.PERMISSION_GRANTED;
    }


    public static ArrayList<FileItem> prepareFileListEntries(ArrayList<FileItem> internalList,
                                                             File currentPath, FileNameFilter fileFilter) {
        try {
            // listFiles returns null when the path is not a directory or cannot be read, and
            // iterating null throws the NullPointerException caught below.
            for (final File currentFile : currentPath.listFiles(fileFilter)) {
                if (!currentFile.canRead()) continue;

                FileItem item = new FileItem();
                item.setFilename(currentFile.getName());
                item.setDirectory(currentFile.isDirectory());
                item.setLocation(currentFile.getAbsolutePath());
                item.setTime(currentFile.lastModified());
                internalList.add(item);
            }
            // Sorts the whole list by FileItem's natural order, including entries the caller added
            // beforehand.
            Collections.sort(internalList);
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Entries already in the caller's list are not in the returned list, though the
            // caller's list object keeps any items added before the failure.
            internalList = new ArrayList<FileItem>();
        }

        return internalList;
    }




}
