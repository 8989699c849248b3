/*
 * Shows a post's images one per row, sizing each ImageView from dimensions written into the image
 * path. Glide then loads the image from UrlConfig.ObsUrls.obsBaseUrl plus that path. The
 * constructor fixes the widest allowed width and the shared request options once. convert reads
 * each path, scales the size to fit, and loads the image with the same drawable as placeholder and
 * error image.
 */
package com.easy.he.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.DensityUtils;
import com.easy.app.R;
import com.easy.he.global.UrlConfig;

public class PostInfoImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RequestOptions requestOptions;
    private int maxWidth;
    public PostInfoImageAdapter(Context context) {
        super(R.layout.layout_info_img_item);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // maxWidth is the screen width less 32dp; for example, 1080 px at density 3 gives 1080 -
        // 96 = 984.
        maxWidth = dm.widthPixels;
        maxWidth -= DensityUtils.dp2px(context, 32);
        requestOptions = new RequestOptions().placeholder(R.drawable.placeholder_pragmatic_img)
                .error(R.drawable.placeholder_pragmatic_img);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.imgInfoPic);

        // The image size is encoded in the file name after a fixed prefix, as "width*height_"
        int width = maxWidth;
        int height = maxWidth;
        try {
            // For a path of six prefix characters followed by 1200*800_..., size is 1200*800. With
            // maxWidth 984, the height becomes (984/1200)*800 = 656 and the width 984. A missing
            // underscore, a missing star or a non-number throws, which leaves a maxWidth square.
            String size = item.substring(6, item.indexOf("_"));
            String[] _size = size.split("[*]");
            int parsedWidth = Integer.parseInt(_size[0]);
            height = Integer.parseInt(_size[1]);
            // Width is assigned only after both numbers parse, so a failure on the height keeps
            // both sides at maxWidth instead of mixing parsed and default values.
            width = parsedWidth;
            if(width > maxWidth) {
                height = (int) (((float)maxWidth / (float)width) * (float)height);
                width = maxWidth;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cast requires the ImageView's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;

        imageView.setLayoutParams(params);

        String url = UrlConfig.ObsUrls.obsBaseUrl + item;
        Glide.with(helper.itemView.getContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }
}
