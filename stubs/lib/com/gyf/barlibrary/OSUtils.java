// Stands in for ImmersionBar 2.x's OSUtils (com.gyf.barlibrary), written from the app's calls.
package com.gyf.barlibrary;

import android.os.Build;

import java.lang.reflect.Method;

public class OSUtils {

    /** MIUI 6 or later: ro.miui.ui.version.name is "V6", "V7"… */
    public static boolean isMIUI6Later() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        if (!name.startsWith("V")) return false;
        try {
            return Integer.parseInt(name.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Flyme 4 or later: Build.DISPLAY reads e.g. "Flyme OS 4.5.4.2U". */
    public static boolean isFlymeOS4Later() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
        if (!display.contains("flyme")) return false;
        for (String part : display.split("[^0-9.]+")) {
            if (part.isEmpty() || part.startsWith(".")) continue;
            try {
                return Integer.parseInt(part.split("\\.")[0]) >= 4;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
