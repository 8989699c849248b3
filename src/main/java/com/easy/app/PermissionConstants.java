/*
 * Maps permission strings to short display labels, keeping input order and dropping duplicates.
 */
package com.easy.app;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Readable names of the permissions the app asks for.
 */
public class PermissionConstants {

    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            switch (permission) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    name = "存储";
                    break;
                case Manifest.permission.CAMERA:
                    name = "相机";
                    break;
                default:
                    // Unknown permissions pass through unchanged, so the result may mix labels and
                    // raw permission names.
                    name = permission;
                    break;
            }
            // Both storage permissions share one label, so [READ_EXTERNAL_STORAGE,
            // WRITE_EXTERNAL_STORAGE, CAMERA] gives two labels.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
