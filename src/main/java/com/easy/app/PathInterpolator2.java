/*
 * Animation interpolator that follows a curve from (0,0) to (1,1), built from a quadratic or cubic
 * Bézier curve or from any Path. The constructor samples the path at evenly spaced lengths into x
 * and y tables, and getInterpolation binary-searches the x table for t and linearly interpolates y
 * between neighbouring samples.
 */
package com.easy.app;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

class PathInterpolator2 implements Interpolator {

    private final float[] mX; // x coordinates in the line
    private final float[] mY; // y coordinates in the line

    PathInterpolator2(float controlX, float controlY) {
        this(quadPath(controlX, controlY));
    }

    PathInterpolator2(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(cubicPath(controlX1, controlY1, controlX2, controlY2));
    }

    PathInterpolator2(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false /* forceClosed */);

        float pathLength = pathMeasure.getLength();
        // One sample per 0.002 of path length plus one endpoint; e.g. a straight line from (0,0)
        // to (1,1) is about 1.414 long, giving 707 + 1 = 708 points.
        int numPoints = (int) (pathLength / 0.002f) + 1;
        mX = new float[numPoints];
        mY = new float[numPoints];

        float position[] = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // Samples are evenly spaced along the path, not along x, so x steps vary and must be
            // searched rather than indexed directly.
            float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null /* tangent */);

            mX[i] = position[0];
            mY[i] = position[1];
        }
    }

    private static Path cubicPath(float controlX1, float controlY1,
                                  float controlX2, float controlY2) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1f, 1f);
        return path;
    }

    private static Path quadPath(float controlX, float controlY) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.quadTo(controlX, controlY, 1f, 1f);
        return path;
    }

    @Override
    public float getInterpolation(float t) {
        // Inputs outside 0 to 1 are clamped to the curve's end values.
        if (t <= 0) {
            return 0;
        } else if (t >= 1) {
            return 1;
        }
        // Do a binary search for the correct x to interpolate between.
        int startIndex = 0;
        int endIndex = mX.length - 1;

        // Narrows the range until the indices are adjacent, keeping t between mX[startIndex] and
        // mX[endIndex] while x rises along the path.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (t < mX[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }

        float xRange = mX[endIndex] - mX[startIndex];
        // Equal x at both samples, as on a vertical stretch, would divide by zero, so the start y
        // is returned.
        if (xRange == 0) {
            return mY[startIndex];
        }

        float tInRange = t - mX[startIndex];
        float fraction = tInRange / xRange;

        float startY = mY[startIndex];
        float endY = mY[endIndex];
        // Example: t = 0.5 between samples x 0.4 and 0.6 with y 0.2 and 0.4 gives fraction 0.5 and
        // result 0.3.
        return startY + (fraction * (endY - startY));
    }
}
