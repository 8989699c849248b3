/*
 * Immutable set of shadow values: a level, an offset and a radius, each fixed at construction.
 */
package com.easy.app;

public class ShadowParams {
    public final int level;
    public final float offset;
    public final float radius;

    public ShadowParams(int level, float offset, float radius) {
        this.level = level;
        this.offset = offset;
        this.radius = radius;
    }
}
