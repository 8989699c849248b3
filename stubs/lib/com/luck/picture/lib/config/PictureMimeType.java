// Stands in for PictureSelector's PictureMimeType, written from the app's calls.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    /**
     * The image type of a path by its extension, e.g. "image/png"; "image/jpeg" when unknown.
     */
    public static String getLastImgType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + ext;
            default:
                return "image/jpeg";
        }
    }
}
