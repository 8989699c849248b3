package com.easy.app;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A Glide target that hands the loaded resource to onResourceReady, at the given size or the
 * original one.
 */
public abstract class BitmapTarget<T> extends SimpleTarget<T> {

    public BitmapTarget() {
        super();
    }

    public BitmapTarget(int width, int height) {
        super(width, height);
    }
}
