package com.easy.app;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link CornerSize} implementation based on a {@link CornerSize}, but adds a positive or negative
 * offset to the result. The resulting corner size will always be greater than or equal to 0 to
 * prevent negative corner sizes from going through to downstream usages.
 */
public final class OffsetCornerSize implements CornerSize {

    private final CornerSize cornerSize;
    private final float offset;

    /**
     * Creates a corner size calculated by the given {@code cornerSize} and adds {@code offset} to the
     * calculated value.
     */
    public OffsetCornerSize(float offset, CornerSize cornerSize) {
        // Nested offsets collapse into a single wrapper, e.g. offset 2 around offset 3 around a
        // base becomes offset 5 around the base. This keeps chains flat and lets equals match
        // them.
        while (cornerSize instanceof OffsetCornerSize) {
            OffsetCornerSize nested = (OffsetCornerSize) cornerSize;
            cornerSize = nested.cornerSize;
            offset += nested.offset;
        }
        this.cornerSize = cornerSize;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }

        OffsetCornerSize other = (OffsetCornerSize) obj;
        return !(!cornerSize.equals(other.cornerSize) || offset != other.offset);
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // Clamped at zero, e.g. a base of 4 with offset -6 gives 0.
        return Math.max(0, cornerSize.getCornerSize(bounds) + offset);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Arrays.hashCode(new Object[] {cornerSize, offset});
    }
}
