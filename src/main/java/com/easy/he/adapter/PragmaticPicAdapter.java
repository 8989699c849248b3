/*
 * Shows post thumbnails as square cells, each sized to a third of the screen width after 48dp of
 * margins, with the picture centre-cropped and loaded through ImageLoader2.
 */
package com.easy.he.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.DensityUtils;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.app.ScreenUtils;
import com.easy.he.bean.PicBean;

import java.util.List;

public class PragmaticPicAdapter extends BaseQuickAdapter<PicBean, BaseViewHolder> {
    public PragmaticPicAdapter(@Nullable List<PicBean> data) {
        super(R.layout.layout_pragmatic_pics, data);
    }

    /**
     * The lint suppression covers the cast of itemView to LinearLayout, which requires the item
     * layout's root to be a LinearLayout.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void convert(BaseViewHolder helper, PicBean item) {
        Context context = helper.itemView.getContext();
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        // The margin is 32dp plus two 8dp gaps; on a 1080 px screen at density 3 this gives (1080
        // - 144) / 3 = 312 px for both sides.
        params.height = params.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32 + 8 * 2)) / 3;
        ImageView imageView = ((LinearLayout) helper.itemView).findViewById(R.id.imgPic);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadImagePic(helper.itemView.getContext(), item.getUrlNormal(), imageView);
    }
}
