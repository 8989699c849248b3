/*
 * Adapts corner-path calls across signatures. The five-argument form resolves a radius from the
 * CornerSize and bounds, passes it to the four-argument form, and that form then delegates to the
 * three-argument form.
 */
package com.easy.app;

import com.google.android.material.shape.ShapePath;

import android.graphics.RectF;

public class CornerPathHelper {

	@Deprecated
	public void getCornerPath(float sweepAngleDegrees, float radius, ShapePath cornerPath) {}

	public void getCornerPath(ShapePath cornerPath, float angle, float interpolation, float radius) {
		getCornerPath(angle, interpolation, cornerPath);
	}

	public void getCornerPath(ShapePath cornerPath, float angle, float interpolation, RectF bounds, CornerSize cornerSize) {
		float radius = cornerSize.getCornerSize(bounds);
		getCornerPath(cornerPath, angle, interpolation, radius);
	}
}
