/*
 * A Glide target of fixed width and height that, as soon as the resource is ready, clears itself
 * through the stored RequestManager, so this target does not keep the loaded resource.
 */
package com.easy.app;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.transition.Transition;

public  final class ClearingTarget<Z> extends BitmapTarget<Z> {

    private final  RequestManager requestManager;

    private ClearingTarget(RequestManager requestManager, int width, int height) {
        super(width, height);
        this.requestManager = requestManager;
    }

    /**
     * The constructor is private, so instances come only from here; the size is passed to
     * BitmapTarget.
     */
    public static <Z> ClearingTarget<Z> obtain(RequestManager requestManager, int width, int height) {
        return new ClearingTarget<>(requestManager, width, height);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        requestManager.clear(this);
    }

}
