/*
 * Builds interpolators. It returns the framework PathInterpolator on API 21 and above and
 * PathInterpolator2 below that. Overloads take a Path, a single control point for a quadratic
 * curve, or two control points for a cubic curve.
 */
package com.easy.app;

import android.graphics.Path;
import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * @Package: com.easy.he
 * @ClassName: InterpolatorCompat
 * @Description: 动画兼容
 */
public final class InterpolatorCompat {

    public static Interpolator create(Path path) {
        // The framework PathInterpolator exists only from API 21 on, so older devices get the
        // PathInterpolator2 fallback.
        if (Build.VERSION.SDK_INT >= 21) {
            return new PathInterpolator(path);
        } else {
            return new PathInterpolator2(path);
        }
    }

    public static Interpolator create(float controlX, float controlY) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new PathInterpolator(controlX, controlY);
        } else {
            return new PathInterpolator2(controlX, controlY);
        }
    }

    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        } else {
            return new PathInterpolator2(controlX1, controlY1, controlX2, controlY2);
        }
    }
}
