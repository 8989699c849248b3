/*
 * Interpolates linearly between two Numbers as floats; fraction 0.25 from 10 to 30 gives 10 + 0.25
 * × 20 = 15.
 */
package com.easy.app;

public class NumberEvaluator implements ValueEvaluator<Number> {
    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float floatValue = startValue.floatValue();
        return Float.valueOf(floatValue + (fraction * (endValue.floatValue() - floatValue)));
    }
}
