/*
 * Exposes the integers minValue through maxValue as indexed items, mapping index i to minValue + i
 * and back again.
 */
package com.easy.app;

/**
 * Adapter over the consecutive integers from minValue to maxValue.
 */
public class NumberRangeAdapter implements ItemProvider {
    public NumberRangeAdapter() {
        // The default range 0..9 gives 10 items.
        this(0,9);
    }
    public NumberRangeAdapter(int minValue, int maxValue) {
        super();
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index yields 0 instead of throwing; in range 5..9, index 2 yields 7.
        if (index >= 0 && index < getItemsCount()) return minValue + index;
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object item) {
        try {
            // Null or non-Integer items give -1. There is no range check, so 12 in range 0..9
            // returns 12.
            return (Integer) item - minValue;
        } catch (Exception e) {
            return -1;
        }
    }

    private int minValue;
    private int maxValue;

}
