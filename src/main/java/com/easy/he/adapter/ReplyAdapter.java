/*
 * Binds comment items into item_reply rows: avatar through Glide, then name, creation time and a
 * styled body. The body is built in a SpannableStringBuilder. It is either the plain comment or a
 * reply prefix with the target user's name tinted. When the comment has images, an icon and a
 * tappable label are appended, and the label previews the first image through PictureSelector
 * using the constructor's Activity. Expand state for each row lives in a SparseBooleanArray keyed
 * by adapter position, so recycled views restore the right state.
 */
package com.easy.he.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.easy.app.DensityUtils;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.CommentBean;
import com.easy.he.bean.UserBean;
import com.easy.he.global.UrlConfig;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter  extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Handed to ExpandableTextView on every bind, so each row remembers whether it was expanded.
     */
    private SparseBooleanArray expandStates;
    private Activity activity;
    private RequestOptions headOptions;
    private int nameColor;
    /**
     * Built once in the constructor and attached to every row that has images.
     */
    private ImageSpan imageSpan;

    public ReplyAdapter(Activity activity) {
        super(R.layout.item_reply);
        this.activity = activity;
        expandStates = new SparseBooleanArray();
        headOptions = ImageLoader2.getHeadOpt();
        // Used for both the replied-to name and the tappable image label.
        nameColor  = ContextCompat.getColor(activity,R.color.apk_color);
        Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.icon_image);
        // The drawable needs bounds before ImageSpan can measure it; here it is 16 by 13 dp.
        drawable.setBounds(0, 0, DensityUtils.dp2px(activity, 16), DensityUtils.dp2px(activity, 13));

        imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // The avatar URL is the OBS base URL followed by the sender's stored image path.
        Glide.with(helper.itemView.getContext()).load(UrlConfig.ObsUrls.obsBaseUrl + item.getFromUser().getUserImg()).apply(headOptions).into((ImageView) helper.getView(R.id.iv_head_img));

        helper
                .setGone(R.id.tv_top, false)      //不显示置顶设置
                .setText(R.id.tv_name, item.getFromUser().getUserName())
                .setText(R.id.tv_time, TimeUtils.milliseconds2String(item.getCreatedAt(), TimeUtils.DEFAULT_FORMAT));


        QMUISpanTouchFixTextView textView = helper.getView(R.id.tv_conntent);

        UserBean toUser = item.getToUser();
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        if(toUser == null){
            spannableString.append(item.getComment());
        }else{
            spannableString
                    .append("回复").append(" ")
                    .append(toUser.getUserName());
            // The span covers the last name-length characters, which is exactly the name just
            // appended. For example, "回复 Tom" has length 6, so the color runs from 3 to 6.
            spannableString.setSpan(new ForegroundColorSpan(nameColor),spannableString.length() - toUser.getUserName().length() ,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append("：").append(item.getComment());
        }

        List<String> imageList = item.getImageList();

        if(imageList != null && imageList.size() > 0){
            // Appends seven characters: two spaces, four label characters and a trailing space.
            spannableString.append("  ").append("查看图片"+" ");
            // Offsets count back from the end. The icon replaces the second space (length-6 to
            // length-5), and the touchable span covers the icon plus the label but not the
            // trailing space. For example, a body "好" grows to length 8: icon on 2..3, clickable
            // 2..7.
            spannableString.setSpan(imageSpan,spannableString.length() - 6,spannableString.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new QMUITouchableSpan(nameColor,nameColor,0,0) {
                @Override
                public void onSpanClick(View v) {
                    // Only the first image is previewed, even when the list holds several.
                    String imgUrl = UrlConfig.ObsUrls.obsBaseUrl + imageList.get(0);
                    LocalMedia imgMedia = new LocalMedia();
                    // The picture type is taken from the URL's file extension.
                    imgMedia.setPictureType(PictureMimeType.getLastImgType(imgUrl));
                    imgMedia.setCut(false);
                    imgMedia.setCompressed(false);
                    imgMedia.setPath(imgUrl);
                    //预览第一张图片
                    List<LocalMedia> imgMedias = new ArrayList<>();
                    imgMedias.add(imgMedia);
                    PictureSelector.create(activity)
                            .externalPicturePreview(0,imgMedias);
                }
            }, spannableString.length() -6,spannableString.length() -1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // Lets the touchable span receive taps while other touches are still passed on to the
        // parent row.
        textView.setMovementMethodDefault();
        textView.setNeedForceEventToParent(true);

        ExpandableTextView expandableTextView = helper.getView(R.id.tv_expanble_conntent);
        // Passing the adapter position lets ExpandableTextView read and store this row's entry in
        // expandStates.
        expandableTextView.setText( spannableString,expandStates,helper.getAdapterPosition());
    }
}
