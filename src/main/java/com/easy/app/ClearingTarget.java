package com.easy.app;

/**
 * The loaded resource is ignored; the target only passes itself to requestManager.clear once
 * loading finishes.
 */
public  final class ClearingTarget<Z> extends BitmapTarget<Z> {

    private final  com.bumptech.glide.g requestManager;

    private ClearingTarget(com.bumptech.glide.g requestManager, int width, int height) {
        super(width, height);
        this.requestManager = requestManager;
    }

    public static <Z> ClearingTarget<Z> obtain(com.bumptech.glide.g requestManager, int width, int height) {
        return new ClearingTarget<>(requestManager, width, height);
    }

    @Override
    public void onResourceReady(Z resource, TransitionFactory<? super Z> transition) {
        requestManager.clear(this);
    }

}
