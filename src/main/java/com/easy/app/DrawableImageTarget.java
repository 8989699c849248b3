/*
 * Glide image-view target that puts a loaded Drawable straight into its ImageView.
 */
package com.easy.app;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableImageTarget extends ImageViewTarget<Drawable> {
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        // A null resource clears the image, because setImageDrawable(null) removes the drawable.
        this.view.setImageDrawable(resource);
    }
}
