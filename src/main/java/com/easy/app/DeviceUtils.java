/*
 * Returns the device model name reported by Build.MODEL.
 */
package com.easy.app;

import android.os.Build;

public class DeviceUtils {

    public static String getModel() {
        return Build.MODEL;
    }
}
