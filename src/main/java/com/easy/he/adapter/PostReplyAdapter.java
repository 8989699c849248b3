/*
 * Renders each comment as one line of styled text: the sender's name, an optional reply target,
 * the comment, and, for comments with images, a tappable icon link. The constructor prepares the
 * highlight colour and a sized icon span once. convert builds a new SpannableStringBuilder on each
 * bind and adds colour spans over the names. A tap on the link opens the first image in
 * PictureSelector's preview.
 */
package com.easy.he.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.DensityUtils;
import com.easy.app.R;
import com.easy.he.bean.CommentBean;
import com.easy.he.bean.UserBean;
import com.easy.he.global.UrlConfig;
import com.easy.he.view.textview.SpannableTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import java.util.ArrayList;
import java.util.List;

public class PostReplyAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    private Activity activity;
    private int highlightColor;
    private ImageSpan imageSpan;
    public PostReplyAdapter(Activity activity) {
        super(R.layout.layout_comment_list_item);
        this.activity = activity;
        highlightColor = ContextCompat.getColor(activity, R.color.primary);
        Drawable drawable= ContextCompat.getDrawable(activity, R.drawable.ic_action_view_img);
        // ImageSpan draws a Drawable within its bounds, so the bounds are set to 16dp by 13dp;
        // without them the icon would have no size.
        drawable.setBounds(0, 0, DensityUtils.dp2px(activity, 16), DensityUtils.dp2px(activity, 13));
        imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        SpannableTextView textView = helper.getView(R.id.tvReplyContent);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // getFromUser must not be null here; the sender name is highlighted over the range [0, its
        // length).
        spannableStringBuilder.append(item.getFromUser().getUserName());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), 0, spannableStringBuilder.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        UserBean targetUserBean = item.getToUser();
        if(targetUserBean != null) {
            spannableStringBuilder.append(" 回复 ")
                    .append(targetUserBean.getUserName());
            // The target name is the last text appended, so its span starts at the length minus
            // the name's length. For sender a and target b, the text is a 回复 b and the span covers
            // [5,6).
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), spannableStringBuilder.length()-
                    targetUserBean.getUserName().length(), spannableStringBuilder.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.append("：").append(item.getComment());

        final List<String> imageList = item.getImageList();
        if(imageList != null && imageList.size() > 0) {
            // The suffix is seven characters: two spaces, four text characters and a trailing
            // space. For a built text of length 3, the length becomes 10. The icon then replaces
            // the second space at [4,5), and the touch span covers [4,9), leaving the trailing
            // space outside it.
            spannableStringBuilder.append("  查看图片 ");
            spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length()-6, spannableStringBuilder.length()-5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The text uses highlightColor both normally and when pressed, with background colours
            // of 0.
            spannableStringBuilder.setSpan(new QMUITouchableSpan(highlightColor, highlightColor, 0, 0) {
                @Override
                public void onSpanClick(View view) {
                    // imageList is final so the anonymous span can read it at tap time; only its
                    // first image is previewed.
                    String original = UrlConfig.ObsUrls.obsBaseUrl + imageList.get(0);
                    LocalMedia media = new LocalMedia();
                    media.setPictureType(PictureMimeType.getLastImgType(original));
                    media.setCut(false);
                    media.setCompressed(false);
                    media.setPath(original);
                    List<LocalMedia> mediaList = new ArrayList<>();
                    mediaList.add(media);
                    PictureSelector.create(PostReplyAdapter.this.activity)
                            .externalPicturePreview(0, mediaList);
                }
            }, spannableStringBuilder.length()-6, spannableStringBuilder.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setMovementMethodDefault();
        textView.setText(spannableStringBuilder);
    }
}
