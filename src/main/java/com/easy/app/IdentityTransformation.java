package com.easy.app;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A resource transformation that returns the given resource unchanged.
 *
 * <p>Because this transformation does nothing, {@link #updateDiskCacheKey(MessageDigest)} is
 * a no-op as well.
 *
 * @param <T> The type of resource this class can handle.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * One shared instance serves every T. The unchecked cast in get() cannot fail, because T is
     * only passed through.
     */
    private static final Transformation<?>
            INSTANCE = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> get() {
        return (IdentityTransformation<T>) INSTANCE;
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth,
                          int outHeight) {
        // Returns the same Resource instance. Nothing new is allocated that would need recycling.
        return resource;
    }

    /**
     * Adds nothing to the disk cache key, since the output always equals the input.
     */
    @Override
    public void updateDiskCacheKey(
            MessageDigest messageDigest) {
        // Do nothing.
    }

    private IdentityTransformation() {
        // Use a singleton.
    }
}
