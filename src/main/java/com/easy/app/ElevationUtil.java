/*
 * Static helpers that pick a corner path helper by engine code and push elevation values into a
 * view's background, acting only when that background is an ElevationDrawable.
 */
package com.easy.app;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.internal.ViewUtils;

public class ElevationUtil {
    static CornerPathHelper createDefaultEngine() {
        return new DefaultCornerPathHelper();
    }

    static EdgePathHelper createNewEngine() {
        return new EdgePathHelper();
    }

    /**
     * Engine 0 and any unrecognized code give DefaultCornerPathHelper; only 1 gives
     * CutCornerTreatment.
     */
    static CornerPathHelper createEngine(int engine) {
        if (engine == 0) {
            return new DefaultCornerPathHelper();
        }
        if (engine != 1) {
            return createDefaultEngine();
        }
        return new CutCornerTreatment();
    }

    public static void setElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof ElevationDrawable) {
            ((ElevationDrawable) background).setElevation(elevation);
        }
    }

    public static void setParentAbsoluteElevation(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ElevationDrawable) {
            setParentAbsoluteElevation(view, (ElevationDrawable) background);
        }
    }

    /**
     * Nothing changes unless the drawable's elevation overlay is enabled; in that case it receives
     * the parent chain's absolute elevation as computed by ViewUtils.
     */
    public static void setParentAbsoluteElevation(View view, ElevationDrawable backgroundDrawable) {
        if (backgroundDrawable.isElevationOverlayEnabled()) {
            backgroundDrawable.setParentAbsoluteElevation(ViewUtils.getParentAbsoluteElevation(view));
        }
    }
}
