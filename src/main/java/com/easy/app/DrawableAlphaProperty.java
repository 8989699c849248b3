/*
 * Exposes a drawable's alpha as an Integer property through the shared ALPHA instance. Below API
 * 19, where Drawable.getAlpha is unavailable, set() also records each value in a weak map so that
 * get() can read it back. For drawables that were never set, get() returns 255.
 */
package com.easy.app;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
	public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();
	private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

	private DrawableAlphaProperty() {
		super(Integer.class, "drawableAlphaCompat");
	}

	@Override
	public Integer get(Drawable drawable) {
		if (Build.VERSION.SDK_INT >= 19) {
			return drawable.getAlpha();
		} else {
			return alphaMap.containsKey(drawable) ? alphaMap.get(drawable) : Integer.valueOf(255);
		}
	}

	@Override
	public void set(Drawable drawable, Integer alpha) {
		if (Build.VERSION.SDK_INT < 19) {
			alphaMap.put(drawable, alpha);
		}
		drawable.setAlpha(alpha);
	}
}
