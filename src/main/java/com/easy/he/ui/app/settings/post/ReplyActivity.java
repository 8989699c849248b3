/*
 * Shows one comment and its replies, and lets the user like the comment and post text or image
 * replies to it. The comment id arrives in the intent; CommentPresenter loads the comment with its
 * first page of replies, then later pages, and handles likes; ReplyPresenter posts new replies.
 * The comment fills a header view above the reply list, and the loaded CommentBean is kept for the
 * like toggle. The setup steps depend on each other: initAdapter creates the adapter,
 * initRecyclerView then adds the header and creates the loading dialog, and initViews and
 * initListener use both.
 */
package com.easy.he.ui.app.settings.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.easy.app.ColorDividerDecoration;
import com.easy.app.CommentPresenter;
import com.easy.app.CommentView;
import com.easy.app.CommentView3;
import com.easy.app.DensityUtils;
import com.easy.app.ImageLoader2;
import com.easy.app.PictureSelectorUtils;
import com.easy.app.R;
import com.easy.app.ReplyPresenter;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.ReplyAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.CommentBean;
import com.easy.he.bean.UserBean;
import com.easy.he.global.UrlConfig;
import com.easy.he.util.upload.UpLoadRespBean;
import com.easy.he.util.upload.UploadTask;
import com.easy.he.view.BottomInputView;
import com.easy.he.view.ExcessiveDialog;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.easy.view.CustomToolBar;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging uses a page size of 20 in two places: CommentPresenter is built with 20, and isFullPage
 * treats 20 or more replies as a sign that more may follow.
 */
public class ReplyActivity extends BaseCActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CommentView3, CommentView {
    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.bottomInputView)
    BottomInputView bottomInputView;
    private ReplyAdapter replyAdapter;
    private CommentPresenter commentPresenter;
    /**
     * Id of the comment being shown. It is read from the intent extra set by getReplyIntent and is
     * used for every load and like request.
     */
    private String commentId;

    private CircularImageView avatarView;
    private TextView nameView;
    private TextView likeView;
    private TextView timeView;
    private QMUISpanTouchFixTextView contentView;

    private ImageSpan imageSpan;
    private int highlightColor;
    /**
     * Comment from the last successful refresh. It stays null until then, so the like handlers do
     * nothing before the first load.
     */
    private CommentBean comment;

    protected ReplyPresenter replyPresenter;

    private UploadTask uploader;

    protected ExcessiveDialog loadingDialog;
    /**
     * Post the comment belongs to, copied from the loaded comment. It stays empty until the first
     * successful refresh.
     */
    String postId = "";
    String replyToId = "";

    /**
     * Inflates the comment header, keeps its views for refreshCommentSucceed, and hides its nested
     * reply list because replies are shown in the main list below it. replyAdapter must already
     * exist.
     */
    private void initHeaderView() {
        android.view.View headerView = android.view.View.inflate(getActivity(), R.layout.header_comment_detail, null);
        avatarView = headerView.findViewById(R.id.iv_avatar);
        nameView = headerView.findViewById(R.id.tv_name);
        likeView = headerView.findViewById(R.id.tv_like);
        timeView = headerView.findViewById(R.id.tv_time);
        contentView = headerView.findViewById(R.id.tv_content);
        RecyclerView recyclerView = headerView.findViewById(R.id.rv_sub_list);
        recyclerView.setVisibility(View.GONE);
        replyAdapter.addHeaderView(headerView);
    }

    /**
     * Chooses the liked or unliked icon from getIsLike() == 1 and shows the like count next to it.
     * setBounds is needed because setCompoundDrawables does not size the drawable itself.
     */
    private void updateLikeButton(CommentBean pComment) {
        if (comment == null) {
            return;
        }
        if (pComment.getIsLike() == 1) {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(null, null, drawable, null);

        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.unlike);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(null, null, drawable, null);
        }
        likeView.setText(String.valueOf(pComment.getLikeNum()));
    }

    /**
     * Builds the intent that initParams reads under the same extra key.
     */
    public static Intent getReplyIntent(Context context, String commentId) {
        Intent intent = new Intent(context, ReplyActivity.class);
        intent.putExtra("intent_comment_id", commentId);
        return intent;
    }

    /**
     * Example: 20 replies counts as a full page and allows another load; 19 or null does not.
     */
    private boolean isFullPage(@Nullable List<CommentBean> data) {
        return null != data && data.size() >= 20;
    }

    /**
     * Tests the touch against the view's window rectangle. The comparisons are strict, so a touch
     * exactly on an edge counts as outside. A null view is never outside.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        boolean isOutside = false;
        if (view != null) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击在区域内，什么都不做
            } else {
                // 点击在区域外
                isOutside = true;
            }
        }
        return isOutside;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so one tap outside the input collapses it once. The event
        // still always goes to super, so the tapped view receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(bottomInputView, event)) {
                bottomInputView.shrinkView();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail_;
    }

    @Override
    protected void initParams() {
        if (null != getIntent()) {
            commentId = getIntent().getStringExtra("intent_comment_id");
        }
    }

    @Override
    protected void initViews() {
        // Needs initRecyclerView to have created loadingDialog. The first fetch is posted 500 ms
        // later, and refreshCommentSucceed or refreshCommentFailed dismisses the dialog.
        loadingDialog.show();
        swipeLayout.postDelayed(() -> commentPresenter.refreshComment(commentId), 500);
    }

    @Override
    protected void initAdapter() {
        // The presenter's page size of 20 matches the threshold in isFullPage.
        commentPresenter = new CommentPresenter(20);
        commentPresenter.attach(this);
        replyPresenter = new ReplyPresenter();
        replyPresenter.attach(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        int color = ContextCompat.getColor(this, R.color.divider_color);
        rvList.addItemDecoration(new ColorDividerDecoration(color));
        rvList.setNestedScrollingEnabled(false);

        replyAdapter = new ReplyAdapter(this);
        rvList.setAdapter(replyAdapter);

        // Icon for the "view image" link in the comment text, sized to 16×13 dp so it sits on the
        // text baseline.
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.pay);
        drawable.setBounds(0, 0, DensityUtils.dp2px(this, 16), DensityUtils.dp2px(this, 13));
        imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        highlightColor = ContextCompat.getColor(this, R.color.topbar_bg2);
    }

    @Override
    protected void initRecyclerView() {
        initHeaderView();
        // The dialog must exist before initViews or sendReply calls show.
        loadingDialog = new ExcessiveDialog(getActivity());
    }


    @Override
    protected void initListener() {
        swipeLayout.setOnRefreshListener(this);
        replyAdapter.setOnLoadMoreListener(this, rvList);
        likeView.setOnClickListener(v -> {
            if (comment == null) {
                return;
            }
            // Sends the opposite of the current state: a liked comment (1) is sent 0, otherwise 1.
            commentPresenter.likeComment(commentId, comment.getIsLike() == 1 ? 0 : 1);
        });

        bottomInputView.setOnBtnClickListener(new BottomInputView.ButtonClickListener() {
            @Override
            public void onRightSendClick(View view, String inputContent, String imgUrl) {
                // The right button sends evaluation 1 and the left sends 0. The target is
                // replyToId when it is set, otherwise the comment itself.
                sendReply(inputContent, imgUrl, 1, StringUtils.isEmpty(replyToId) ? commentId : replyToId, postId);
            }

            @Override
            public void onLeftSendClick(View view, String inputContent, String imgUrl) {
                sendReply(inputContent, imgUrl, 0, StringUtils.isEmpty(replyToId) ? commentId : replyToId, postId);
            }

            @Override
            public void onAlbumClick(View view) {
                PictureSelectorUtils.selectPic(ReplyActivity.this, 1, false);
            }

            @Override
            public void onPhotographClick(View view) {
                PictureSelectorUtils.takePic(getActivity());
            }

            @Override
            public void onFileClick(View view) {
            }
        });
    }

    /**
     * Rejects the reply only when both text and image are empty. With an image, the file is
     * uploaded first and addComment is called from the upload callback with the first returned
     * URL. Without one, addComment is called at once. Either way the dialog shown here is
     * dismissed by addCommentSucceed, addCommentFailed or the upload error.
     */
    private void sendReply(String inputContent, String imgUrl, int evaluation, String targetId, String postId) {
        if (StringUtils.isEmpty(inputContent) && StringUtils.isEmpty(imgUrl)) {
            ToastUtils.makeText("发送内容不能为空");
            return;
        }
        loadingDialog.show();
        if (!StringUtils.isEmpty(imgUrl)) {
            uploader = new UploadTask()
                    .setItem(false, imgUrl)
                    .setUpLoadRespListener(new UploadTask.UploadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFinish(UploadTask task, List<UpLoadRespBean> urls) {
                            // Only the first uploaded URL is used, and nothing is posted when the
                            // list is empty.
                            if (urls != null && urls.size() > 0) {
                                replyPresenter.addComment(postId, targetId, urls.get(0).getImgUrl(), inputContent, evaluation);
                            }
                        }

                        @Override
                        public void onError(UploadTask task, String msg) {
                            loadingDialog.dismiss();
                            ToastUtils.makeText(msg);
                        }
                    })
                    .start();
        } else {
            replyPresenter.addComment(postId, targetId, imgUrl, inputContent, evaluation);
        }
    }

    @Override
    public void onRefresh() {
        commentPresenter.refreshComment(commentId);
        // Load-more is switched off during a refresh so the two requests don't overlap.
        // refreshCommentSucceed or refreshCommentFailed turns it back on.
        replyAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled for the same reason. Both load-more callbacks enable it
        // again.
        swipeLayout.setEnabled(false);
        CommentBean lastItem = (CommentBean) replyAdapter.getItem(replyAdapter.getData().size() - 1);
        if (null != lastItem) {
            // The last reply's createdAt is the cursor for the next page.
            commentPresenter.loadMoreComment(commentId, lastItem.getCreatedAt());
        }
    }

    @Override
    public void refreshCommentSucceed(CommentBean result) {
        // A null result means there is nothing to show, so the screen closes.
        if (result == null) {
            ToastUtils.makeText("数据有误");
            finish();
            return;
        }
        this.comment = result;
        toolbar.setNavTitle(String.format("查看全部"));
        UserBean user = result.getFromUser();
        // postId is stored here because sendReply needs it for new replies.
        postId = result.getPostsId();
        result.getIsOpen();
        if (user != null) {
            ImageLoader2.loadImageHead(this, user.getUserImg(), avatarView);
            nameView.setText(user.getUserName());
        }


        timeView.setText(TimeUtils.milliseconds2String(result.getCreatedAt(), TimeUtils.TIME_FORMAT));

        updateLikeButton(result);

        // Appends a label whose second character, a space, is replaced by the icon, and makes the
        // icon and label text clickable. Example: a comment of length 2 becomes length 9. The icon
        // covers [3,4) and the clickable span covers [3,8), leaving the trailing space out.
        String blank = " ";
        final String comment = result.getComment();
        final SpannableStringBuilder hightlightText = new SpannableStringBuilder(comment);
        final List<String> imageList = result.getImageList();
        if (null != imageList && imageList.size() > 0) {
            final String text = "  查看图片 ";
            hightlightText.append(text);
            hightlightText.setSpan(imageSpan, hightlightText.length() - text.length() + blank.length(),
                    hightlightText.length() - text.length() + blank.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hightlightText.setSpan(new QMUITouchableSpan(highlightColor, highlightColor, 0, 0) {
                        @Override
                        public void onSpanClick(android.view.View widget) {
                            // Only the first image is previewed. Its stored path is joined to the
                            // OBS base URL and wrapped in a one-item LocalMedia list for the
                            // picture previewer.
                            String url = UrlConfig.ObsUrls.obsBaseUrl + imageList.get(0);

                            LocalMedia media = new LocalMedia();
                            media.setPictureType(PictureMimeType.getLastImgType(url));
                            media.setCut(false);
                            media.setCompressed(false);
                            media.setPath(url);
                            List<LocalMedia> list = new ArrayList<>();
                            list.add(media);
                            PictureSelector.create(ReplyActivity.this)
                                    .externalPicturePreview(0, list);
                        }
                    }, hightlightText.length() - text.length() + blank.length(), hightlightText.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentView.setMovementMethodDefault();
        // Forces touches on the text through to the parent as well, in addition to the clickable
        // span.
        contentView.setNeedForceEventToParent(true);

        contentView.setText(hightlightText);

        // Replaces any earlier replies. A full first page enables load-more; a short page marks
        // the end.
        replyAdapter.setNewData(result.getReplyComments());
        if (isFullPage(result.getReplyComments())) {
            replyAdapter.setEnableLoadMore(true);
        } else {
            replyAdapter.loadMoreEnd();
        }
        swipeLayout.setRefreshing(false);
        loadingDialog.dismiss();
    }

    @Override
    public void refreshCommentFailed(String msg) {
        replyAdapter.setEnableLoadMore(true);
        loadingDialog.dismiss();
        swipeLayout.setRefreshing(false);
        ToastUtils.makeText(msg);
    }

    @Override
    public void loadMoreCommentSucceed(CommentBean result) {
        swipeLayout.setEnabled(true);
        // Appends the new page. A full page only completes this load so another can follow; a
        // shorter page ends paging.
        List<CommentBean> data = result.getReplyComments();
        replyAdapter.addData(data);
        if (isFullPage(data)) {
            replyAdapter.loadMoreComplete();
        } else {
            replyAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreCommentFailed(String msg) {
        swipeLayout.setEnabled(true);
        replyAdapter.loadMoreFail();
        ToastUtils.makeText(msg);
    }

    @Override
    public void likeCommentSucceed(CommentBean result) {
        // Copies the new values into the stored comment so the next click toggles from the updated
        // state.
        comment.setCommentNum(result.getCommentNum());
        comment.setIsLike(result.getIsLike());
        updateLikeButton(result);
    }

    @Override
    public void likeCommentFailed(String msg) {
        ToastUtils.makeText(msg);
    }

    @Override
    public void addCommentSucceed(CommentBean comment) {
        bottomInputView.clearData();
        bottomInputView.shrinkView();
        replyAdapter.addData(comment);
        // Title count is the reply count minus one, floored at 0. Example: 5 replies gives 4 and 1
        // gives 0.
        int count = replyAdapter.getData().size() - 1 > 0 ? replyAdapter.getData().size() - 1 : 0;
        toolbar.setNavTitle(String.format("%s条回复", count));
        loadingDialog.dismiss();
    }

    @Override
    public void addCommentFailed(String msg) {
        loadingDialog.dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    public void removeCommentSucceed() {

    }

    @Override
    public void removeCommentFailed(String msg) {

    }

    /**
     * Detaches both presenters and cancels any upload still running, so no callback reaches the
     * activity after release.
     */
    @Override
    protected void releaseResources() {
        if (null != commentPresenter) {
            commentPresenter.detach();
        }
        if (null != replyPresenter) {
            replyPresenter.detach();
        }
        if (null != uploader) {
            uploader.cancel();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed pickers are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    ToastUtils.makeText("操作失败，请重试");
                    return;
                }
                // compressUrl is declared outside the loop. It stays empty until an item reports
                // itself compressed and then keeps that path for the following items.
                String compressUrl = "";
                for (LocalMedia localMedia : selectList) {
                    String localUrl = localMedia.getPath();
                    if (localMedia.isCompressed()) {
                        compressUrl = localMedia.getCompressPath();
                    }
                    bottomInputView.showPicture(localUrl, compressUrl);
                }
                break;
            default:
                break;
        }
    }
}
