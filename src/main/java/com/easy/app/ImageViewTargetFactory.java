/*
 * Picks the Glide target for an ImageView by resource class: exactly Bitmap gets a
 * BitmapImageTarget, Drawable or any subclass gets a DrawableImageTarget, and any other class
 * throws IllegalArgumentException.
 */
package com.easy.app;

import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTargetFactory {

    @SuppressWarnings("unchecked")
    public <Z> Target<Z> buildTarget(ImageView view, Class<Z> clazz) {
        if (Bitmap.class.equals(clazz)) {
            return (Target<Z>) new BitmapImageTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (Target<Z>) new DrawableImageTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz
                    + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
