/*
 * Draws the corner as one straight segment, from (0, radius × interpolation) to the point at the
 * same distance in the direction given by angle.
 */
package com.easy.app;

import com.google.android.material.shape.ShapePath;

public class CutCornerTreatment extends CornerPathHelper {

    float cutSize = -1;

    @Deprecated
    public CutCornerTreatment(float size) {
        cutSize = size;
    }

    public CutCornerTreatment() {
    }

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        shapePath.reset(0, radius * interpolation, 180, 180 - angle);
        double sin = Math.sin(Math.toRadians(angle));
        // sin(90 − angle) equals cos(angle); at angle 90, radius 10 and interpolation 1, the line
        // ends at (10, 0).
        double cos = Math.sin(Math.toRadians(90 - angle));
        shapePath.lineTo((float) (sin * radius * interpolation), (float) (cos * radius * interpolation));
    }
}
