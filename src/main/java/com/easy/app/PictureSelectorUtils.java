package com.easy.app;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the picture picker or the camera; the pictures come back to onActivityResult with
 * PictureConfig.CHOOSE_REQUEST.
 */
public class PictureSelectorUtils {

    public static void selectPic(Activity activity, int maxSelectNum, boolean crop) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .enableCrop(crop)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void takePic(Activity activity) {
        PictureSelector.create(activity).openCamera();
    }

    /**
     * The picker, from which the user may also take a picture.
     */
    public static void selectAndTakePic(Activity activity, int maxSelectNum, boolean crop) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .enableCrop(crop)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
