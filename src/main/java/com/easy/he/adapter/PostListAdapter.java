package com.easy.he.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.SpaceItemDecoration;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.he.bean.CommentBean;
import com.easy.he.bean.PicBean;
import com.easy.he.bean.PostBean;
import com.easy.he.bean.UserBean;
import com.easy.he.global.UrlConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends BaseMultiItemQuickAdapter<PostBean, BaseViewHolder> {
    private Activity activity;
    /**
     * When true, type 102 rows hide their content, pictures and reply block and skip binding them;
     * other types ignore it.
     */
    private boolean compactMode;
    private RequestOptions requestOptions;
    private ImageSpan imageSpan;
    private ForegroundColorSpan colorSpan;

    /**
     * Delegates with compactMode false, so every part of a type 102 post is shown.
     */
    public PostListAdapter(Activity context) {
        this(context, false);
    }

    public PostListAdapter(Activity context, boolean compactMode) {
        super(null);
        this.activity = context;
        this.compactMode = compactMode;
        addItemType(0, R.layout.layout_pragmatic_post_item);
        addItemType(101, R.layout.layout_pragmatic_post_item);
        addItemType(102, R.layout.layout_pragmatic_post_item);
        addItemType(103, R.layout.layout_resource_post_item);
        // One options object for avatars: it caches source and transformed images on disk, shows
        // the default head icon while loading, and centre-crops into the view.
        requestOptions= new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(R.drawable.default_user_head_icon);
        requestOptions.centerCrop();
        // The icon and colour spans are built once and reused for every accepted-comment link this
        // adapter binds.
        imageSpan = new ImageSpan(activity, R.drawable.ic_action_view_img,
                ImageSpan.ALIGN_BASELINE);
        colorSpan = new ForegroundColorSpan(0xFF123861);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBean item) {
        // The view type comes from the bean's item type as registered with addItemType, so it also
        // decides which layout this holder was inflated from.
        int postType = helper.getItemViewType();
        switch (postType) {
            case 101:
            {
                helper.setGone(R.id.tvLabelResource, false); //去掉 资源图标
                helper.setGone(R.id.layoutReply, false);
                String title = item.getTitle();
                helper.setText(R.id.tvTitle, title);
                String content = item.getContent();
                helper.setText(R.id.tvContent, content);
                // The private arrow shows only when isOpen is 0.
                helper.setGone(R.id.tvPrivateArrow, item.getIsOpen() == 0);

                RecyclerView recyclerView = helper.getView(R.id.piclist);
                // Row views are recycled, so the layout manager, decoration and inner adapter are
                // set up only on the first bind of each view and reused afterwards.
                if (recyclerView.getLayoutManager() == null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                // The tag records that the spacing decoration was added; without it, every rebind
                // would stack another decoration and widen the gaps.
                if (recyclerView.getTag() == null) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(helper.itemView.getContext(), 4, 4, 4, 4));
                    recyclerView.setTag("1");
                }
                List<String> pics = item.getImageList();
                if (pics == null) {
                    pics = new ArrayList<>();
                }
                List<PicBean> picUrls = new ArrayList<>();
                // At most three thumbnails, at indices 0, 1 and 2. A post with five images shows
                // the first three, and a null list shows none.
                for(int i = 0; i < pics.size() && i <= 2; i++) {
                    PicBean picBean = new PicBean();
                    picBean.setUrlNormal(pics.get(i));
                    picUrls.add(picBean);
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // A recycled row keeps its inner adapter, so only its data is replaced; the cast
                // assumes nothing else sets an adapter on piclist.
                if (adapter == null) {
                    adapter = new PragmaticPicAdapter(picUrls);
                    recyclerView.setAdapter(adapter);
                } else {
                    ((PragmaticPicAdapter) adapter).replaceData(picUrls);
                }
                // The position is captured at bind time and the listener is replaced on every
                // bind, so the inner adapter reports the post this row now shows. The thumbnail
                // index i is ignored, and setOnItemClick passes the tap to this adapter's own item
                // click listener.
                final int position = helper.getAdapterPosition();
                ((PragmaticPicAdapter) adapter).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        setOnItemClick(view, position);
                    }
                });

                // Type 101 shows the update time as an absolute date, plus the view and comment
                // counts as plain text.
                helper.setText(R.id.tvTime, TimeUtils.milliseconds2String(item.getUpdatedAt(), TimeUtils.DATE_FORMAT));
                helper.setText(R.id.tvView, "" + item.getBrowseNum());
                helper.setText(R.id.tvComment, "" + item.getCommentNum());
            }
            break;
            case 102:
            {
                if (item.getIsOpen() == 0) { //是不是私密
                    helper.setGone(R.id.tvPrivateArrow, true);
                } else {
                    helper.setGone(R.id.tvPrivateArrow, false);
                }
                UserBean userBean = item.getOwner();
                // A null owner is shown with the default head icon and a fixed anonymous label;
                // otherwise the avatar is loaded with the shared options.
                if (userBean == null) {
                    helper.setImageResource(R.id.imgAvatar, R.drawable.default_user_head_icon);
                    helper.setText(R.id.tvName, "匿名用户");
                } else {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(UrlConfig.ObsUrls.obsBaseUrl + userBean.getUserImg())
                            .apply(requestOptions).into((ImageView)helper.getView(R.id.imgAvatar));
                    helper.setText(R.id.tvName, userBean.getUserName());
                }
                helper.setText(R.id.tvTitle, item.getTitle());
                // setGone shows a view when its flag is true, so compact mode hides the pictures,
                // content and reply block together.
                helper.setGone(R.id.piclist, !compactMode);
                helper.setGone(R.id.tvContent, !compactMode);
                helper.setGone(R.id.layoutReply, !compactMode);
                if (compactMode == false) {
                    helper.setText(R.id.tvContent, item.getContent());
                    RecyclerView recyclerView = helper.getView(R.id.piclist);
                    if (recyclerView.getLayoutManager() == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.HORIZONTAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                    }
                    if (recyclerView.getTag() == null) {
                        recyclerView.addItemDecoration(new SpaceItemDecoration(helper.itemView.getContext(), 4, 4, 4, 4));
                        recyclerView.setTag("1");
                    }
                    List<String> pics = item.getImageList();
                    if (pics == null) {
                        pics = new ArrayList<>();
                    }
                    List<PicBean> picUrls = new ArrayList<>();
                    for(int i = 0; i < pics.size() && i <= 2; i++) {
                        PicBean picBean = new PicBean();
                        picBean.setUrlNormal(pics.get(i));
                        picUrls.add(picBean);
                    }
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter == null) {
                        adapter = new PragmaticPicAdapter(picUrls);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ((PragmaticPicAdapter) adapter).replaceData(picUrls);
                    }
                    final int position = helper.getAdapterPosition();
                    ((PragmaticPicAdapter) adapter).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            setOnItemClick(view, position);
                        }
                    });

                    CommentBean acceptedCommentBean = item.getAcceptComment();
                    // The reply block shows only for an accepted comment with a non-empty comment
                    // id. It then shows the like count, the author name followed by a colon, and
                    // the comment text.
                    if (acceptedCommentBean == null || StringUtils.isEmpty(acceptedCommentBean.getCommentId())) {
                        helper.setGone(R.id.layoutReply, false);
                    } else {
                        helper.setGone(R.id.layoutReply, true);
                        helper.setText(R.id.tvReplyCount, acceptedCommentBean.getLikeNum() + " 赞");
                        UserBean user = acceptedCommentBean.getFromUser();
                        helper.setText(R.id.tvReplyName, user!=null ?  (user.getUserName() + ":") : "匿名用户:");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(acceptedCommentBean.getComment());
                        // Only the first image of the accepted comment is linked.
                        if (acceptedCommentBean.getImageList() != null && acceptedCommentBean.getImageList().size() > 0) {
                            // The appended text is two spaces plus four characters. For a comment
                            // "ok", the length grows to 8 and start is 3. The icon replaces the
                            // second space [3,4), the colour covers [3,8), and the click range is
                            // [3,8).
                            spannableStringBuilder.append("  查看图片");
                            int start = spannableStringBuilder.length()-5;
                            int end = spannableStringBuilder.length();
                            spannableStringBuilder.setSpan(imageSpan, end-5, end-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(new ImageClickSpan(this.activity, acceptedCommentBean.getImageList().get(0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        TextView textView = helper.getView(R.id.tvContentDetail);
                        textView.setText(spannableStringBuilder);
                        // LinkMovementMethod routes taps in the text to the ClickableSpan; without
                        // it the link cannot be tapped.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

                helper.setText(R.id.tvTime, TimeUtils.milliseconds2String(item.getUpdatedAt(), TimeUtils.DATE_FORMAT));
                helper.setText(R.id.tvView, "" + item.getBrowseNum());
                helper.setText(R.id.tvComment, "" + item.getCommentNum());
            }
            break;
            case 103:
            {
                helper.setGone(R.id.tvPrivateArrow, item.getIsOpen() == 0);
                helper.setText(R.id.tvTitle, item.getTitle());

                String collaborateAmount = item.getCollaborateAmount();
                // Each amount tag shows only when its amount is non-empty, and it is prefixed with
                // its label.
                if(StringUtils.isEmpty(collaborateAmount)) {
                    helper.setGone(R.id.tvResourceReqTag, false);
                } else {
                    helper.setGone(R.id.tvResourceReqTag, true);
                    helper.setText(R.id.tvResourceReqTag, "合作费用："+item.getCollaborateAmount());
                }

                String constraintAmount = item.getLawCaseAmount();
                if(StringUtils.isEmpty(constraintAmount)) {
                    helper.setGone(R.id.tvResourceConstraintTag, false);
                } else {
                    helper.setGone(R.id.tvResourceConstraintTag, true);
                    helper.setText(R.id.tvResourceConstraintTag, "案卷标的额："+item.getLawCaseAmount());
                }

                // Resource rows show the update time through TimeUtils.passTimeBefore instead of
                // an absolute date, and they have no counters.
                helper.setText(R.id.tvTime, TimeUtils.passTimeBefore(item.getUpdatedAt()));
            }
            break;
            default:
                // Any type without a branch, including 0, is hidden.
                helper.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * A clickable span that opens the linked image in PictureSelector's full-screen preview.
     */
    private static class ImageClickSpan extends ClickableSpan {

        private Activity activity;

        private String imageUrl;

        @Override
        public void onClick(@NonNull View view) {
            // The relative image path is joined to UrlConfig.ObsUrls.obsBaseUrl and wrapped as a
            // single uncut, uncompressed LocalMedia whose picture type is taken from the URL, then
            // previewed at index 0.
            String original = UrlConfig.ObsUrls.obsBaseUrl + imageUrl;
            LocalMedia media = new LocalMedia();
            media.setPictureType(PictureMimeType.getLastImgType(original));
            media.setCut(false);
            media.setCompressed(false);
            media.setPath(original);
            List<LocalMedia> mediaList = new ArrayList<>();
            mediaList.add(media);
            PictureSelector.create(activity)
                    .externalPicturePreview(0, mediaList);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so ClickableSpan's link colour and underline are not applied;
            // the colour comes from colorSpan and no underline is drawn.
            ds.setUnderlineText(false);
        }

        private ImageClickSpan(Activity activity, String imageUrl) {
            this.activity = activity;
            this.imageUrl = imageUrl;
        }
    }
}
