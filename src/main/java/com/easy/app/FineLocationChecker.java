/*
 * Location check run as a CameraTester: test returns true when the enabled providers include gps
 * or passive, or when the device lacks the GPS feature.
 */
package com.easy.app;

import android.content.Context;
import android.location.LocationManager;

import java.util.List;

class FineLocationChecker implements CameraTester {
    private Context context;

    FineLocationChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean test() {
        LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
        List<String> providers = locationManager.getProviders(true);
        boolean contains = providers.contains("gps");
        boolean contains2 = providers.contains("passive");
        if (contains || contains2) {
            return true;
        }
        if (!this.context.getPackageManager().hasSystemFeature("android.hardware.location.gps")) {
            return true;
        }
        // Reached only when the device has GPS but gps is not among the enabled providers; the
        // result is true only if the gps provider reports itself disabled.
        return !locationManager.isProviderEnabled("gps");
    }
}
