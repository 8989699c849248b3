package com.easy.app;

import android.animation.TypeEvaluator;

/**
 * Interpolates packed ARGB ints. RGB channels are blended after raising to the power 2.2 and
 * converted back afterwards; alpha is blended linearly.
 */
public class GammaColorEvaluator implements TypeEvaluator {

    private static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    /**
     * Returns an instance of <code>GammaColorEvaluator</code>.
     *
     * @return An instance of <code>GammaColorEvaluator</code>.
     */
    public static GammaColorEvaluator getInstance() {
        return INSTANCE;
    }

    /**
     * This function returns the calculated in-between value for a color
     * interpolating between two end colors for a given <code>fraction</code>
     * of time.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value; must be of type <code>Integer</code>
     * @param endValue   The end value; must be of type <code>Integer</code>
     * @return An interpolation between startValue and endValue, with the color
     *         channels interpolated in linear space.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // A null value throws NullPointerException on unboxing, and a non-Integer value throws
        // ClassCastException.
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        // convert from sRGB to linear
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);

        // compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        // Example: the midpoint between 0 and 255 is linear 0.5, and 0.5^(1/2.2) ≈ 0.73, which
        // gives 186 rather than 128.
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Fraction is expected to be within 0..1 so that each rounded channel stays in 0..255 and
        // the shifted bytes do not overlap.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
