/*
 * Static Glide helpers that load images into an ImageView: remote paths are appended to the OBS
 * base URL, local ones are loaded as given, and each shared option builder returns a new
 * RequestOptions per call.
 */
package com.easy.app;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.easy.he.global.UrlConfig;

public class ImageLoader2 {
    public static void loadImageHead(Context context, String url, ImageView view) {
        // Decoded as a bitmap, so animated sources show a single frame.
        Glide.with(context).asBitmap().load(UrlConfig.ObsUrls.obsBaseUrl + url).apply(getHeadOpt()).into(view);

    }
    public static void loadGif(Context context,int res,ImageView view) {
        // The GIF options cache only the decoded resource, not the source data.
        Glide.with(context).asGif().load(res).apply(getGifOpt()).into(view);
    }

    /**
     * Here res serves as both placeholder and error image, and no center crop is applied, unlike
     * getHeadOpt.
     */
    public static void loadImageHead(Context context, String url, ImageView view, int res) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(res);
        options.error(res);
        Glide.with(context).asBitmap().load(UrlConfig.ObsUrls.obsBaseUrl + url).apply(options).into(view);
    }

    public static void loadImagePic(Context context, String url, ImageView view) {
        Glide.with(context).asBitmap().load(UrlConfig.ObsUrls.obsBaseUrl + url).apply(getPicOpt()).into(view);
    }
    public static void loadImageLocal(Context context, String url, ImageView view) {
        // No base URL is prepended, so url must be a path or URI Glide can open directly.
        Glide.with(context).asBitmap().load(url).apply(getPicOpt()).into(view);
    }

    public static RequestOptions getHeadOpt(){
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.mipmap.default_head_img_look);
        options.centerCrop();
        return options;
    }

    public static RequestOptions getPicOpt(){
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.mipmap.default_pic);
        options.centerCrop();
        return options;
    }
    public static RequestOptions getGifOpt(){
        RequestOptions options = new RequestOptions();
        // RESOURCE keeps only the decoded result in the disk cache, whereas the other options use
        // ALL to cache the source too.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return options;
    }
}
