package com.easy.app;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a picture of the pick grid; the publish screen supplies its own options on top.
 */
public class ImageLoader {

    public void display(String url, ImageView iv) {
        Glide.with(iv.getContext()).load(url).into(iv);
    }
}
