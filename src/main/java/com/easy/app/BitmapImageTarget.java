/*
 * Glide target that shows a loaded Bitmap by handing it straight to its ImageView's
 * setImageBitmap.
 */
package com.easy.app;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends ImageViewTarget<Bitmap> {
    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }

}
