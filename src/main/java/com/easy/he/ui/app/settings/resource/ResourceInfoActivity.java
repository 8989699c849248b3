/*
 * Shows the details of one resource post and lets the user share it, open a linked post, view its
 * pictures or start a private chat with its owner. It acts as the PostDetailView of a
 * PostDetailPresenter. initViews and a successful chat result ask the presenter to load the post,
 * and the presenter answers through loadPostInfoSucceed or loadPostInfoFailed, which fill the
 * screen or report the error and then hide the loading dialog. The loaded PostBean is kept in
 * post, and the click handlers do nothing until it is set. Sharing follows the same pattern
 * through shareInfo, shareInfoSucceed and shareInfoFailed.
 */
package com.easy.he.ui.app.settings.resource;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.app.BitmapTarget;
import com.easy.app.PostDetailPresenter;
import com.easy.app.PostDetailView;
import com.easy.app.R;
import com.easy.app.ShareUtil;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.PostInfoImageAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.CommentBean;
import com.easy.he.bean.PostBean;
import com.easy.he.bean.ShareInfoBean;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.chat.WhisperChatActivity;
import com.easy.he.ui.app.other.PicActivity;
import com.easy.he.ui.app.publish.PublishTypeDialogFragment;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;
import com.easy.he.view.ExcessiveDialog;
import com.easy.view.CustomToolBar;
import com.fyj.easylinkingutils.listener.SubClickListener;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

/**
 * 资源详情界面
 */

public class ResourceInfoActivity extends BaseCActivity implements PostDetailView {
    @BindView(com.luck.picture.lib.R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.tvPostTitle)
    TextView tvPostTitle;
    @BindView(R.id.ivHead)
    CircularImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvPostContentT)
    TextView tvPostContentT;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;
    @BindView(R.id.tvLinkTitle)
    TextView tvLinkTitle;
    @BindView(R.id.tvLinkContent)
    TextView tvLinkContent;
    @BindView(R.id.rlLink)
    RelativeLayout rlLink;
    @BindView(R.id.rlNumber)
    RelativeLayout rlNumber;
    @BindView(R.id.chatBtn)
    TextView chatBtn;

    /**
     * Holds the post's picture paths; when an item is clicked, its path is joined to the storage
     * base URL.
     */
    private PostInfoImageAdapter imageAdapter;

    protected PostDetailPresenter presenter;

    protected RequestOptions requestOptions;

    /**
     * postId and postType are read from the launching intent in initParams and passed unchanged to
     * every load and share request; both are null if those extras are absent.
     */
    private String postId;

    private String postType;

    //加载框
    private ExcessiveDialog loadingDialog;

    /**
     * Null until the first successful load, and every click handler that reads it returns early
     * while it is null. Each reload replaces it.
     */
    private PostBean post;

    //私聊弹出框
    private PublishTypeDialogFragment publishDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_info;
    }

    @Override
    protected void releaseResources() {
        // presenter exists only once initAdapter has run, hence the null check.
        if(this.presenter != null)
        this.presenter.detach();
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            postId = getIntent().getStringExtra("intent_post_id");
            postType = getIntent().getStringExtra("intent_post_type");
        }
    }

    @Override
    protected void initViews() {
        // Shown here and dismissed by whichever presenter callback answers the load request.
        loadingDialog.show();
        // Needs loadingDialog from initRecyclerView and presenter from initAdapter to exist already.
        presenter.loadPostInfo(postId, postType);
    }

    @Override
    protected void initListener() {
        toolbar.setRightTextBtnClickListener(new SubClickListener() {
            @Override
            public void onSubClick(View view) {
                // The dialog stays up until shareInfoFailed runs or the share image in
                // shareInfoSucceed finishes loading or fails.
                loadingDialog.show();
                presenter.shareInfo(postId, postType);
            }
        });
        rlLink.setOnClickListener(new SubClickListener() {
            @Override
            public void onSubClick(View view) {
                if (post == null) {
                    return;
                }
                // Opens the post this one refers to. The link row is made visible only when
                // getToPosts is non-null in loadPostInfoSucceed.
                startActivity(BasePostInfoActivity.getPostInfoIntent(getActivity(), post.getToPosts().getPostsId(), post.getToPosts().getType()));
            }
        });
        chatBtn.setOnClickListener(new SubClickListener() {
            @Override
            public void onSubClick(View view) {
                if (post == null) {
                    return;
                }
                // When getIsOwner is 1, the user sees the replies to their own post instead of
                // chatting; everyone else chats with the owner.
                if (post.getIsOwner() == 1) {
                    getActivity().startActivity(PostResponseListActivity.newIntent(getActivity(), post.getPostsId()));
                } else {
                    if (StringUtils.isEmpty(post.getChatId())) {//没有和此人聊过天
                        // The dialog from a previous click may still be attached. It is removed
                        // before a fresh instance is shown under the same tag.
                        if (publishDialog.isAdded()) {
                            getSupportFragmentManager().beginTransaction()
                                    .remove(publishDialog)
                                    .commit();
                        }
                        publishDialog = PublishTypeDialogFragment.getPublishDialogFragment(true);
                        publishDialog.show(getSupportFragmentManager(), "userSelect");
                        publishDialog.setClickListener(new PublishTypeDialogFragment.OnTypeSelectListener() {
                            @Override
                            public void onTypeCilck(boolean type) {
                                // Request code 1001 makes onActivityResult reload the post when
                                // the chat returns RESULT_OK.
                                startActivityForResult(WhisperChatActivity.newIntentByFirst(getActivity(), post.getPostsId(), type), 1001);
                            }
                        });
                    } else {
                        // An existing chat id resumes that conversation instead of starting a new
                        // one.
                        startActivityForResult(WhisperChatActivity.newIntentByResponse(getActivity(), post.getChatId()), 1001);
                    }
                }
            }
        });
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Items hold paths relative to the storage base URL. Any failure, such as an
                    // out-of-range position, is printed and the tap is ignored.
                    String url = UrlConfig.ObsUrls.obsBaseUrl + imageAdapter.getData().get(position);
                    ResourceInfoActivity.this.startActivity(PicActivity.goToPicActivity(ResourceInfoActivity.this.getActivity(), url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        presenter = new PostDetailPresenter();
        presenter.attach(this);
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_user_head_icon)
                .error(R.drawable.default_user_head_icon);
        tvCost.setVisibility(View.VISIBLE);
        rlNumber.setVisibility(View.GONE);
        rvPicture.setLayoutManager(new LinearLayoutManager(getActivity()));
        imageAdapter = new PostInfoImageAdapter(getActivity());
        rvPicture.setAdapter(imageAdapter);

        // Created up front so the chat click handler can call isAdded on it before any dialog has
        // been shown.
        publishDialog = PublishTypeDialogFragment.getPublishDialogFragment(true);
    }

    @Override
    protected void initRecyclerView() {
        // Sets up the rich text library's cache before loadPostInfoSucceed renders any HTML.
        loadingDialog = new ExcessiveDialog(getActivity());
        RichText.initCacheDir(this);
    }

    @Override
    public void loadPostInfoFailed(String msg) {
        loadingDialog.dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    public void loadPostInfoSucceed(PostBean post) {
        // Stored first so the click handlers see the new post; all views are then refilled from
        // it.
        this.post = post;
        tvPostTitle.setText(post.getTitle());
        Glide.with(getActivity())
                .load(UrlConfig.ObsUrls.obsBaseUrl + post.getOwner().getUserImg())
                .apply(requestOptions)
                .into(ivHead);
        tvName.setText(post.getOwner().getUserName());
        tvTime.setText(TimeUtils.milliseconds2String(post.getUpdatedAt(), TimeUtils.DATE_FORMAT));

        // Builds the cost line from two optional amounts. With a case amount of 5000 and a fee of
        // 800, the text is the case label, 5000, two spaces, the fee label and 800. With only the
        // fee, it is just the fee label and 800. With neither amount, the view is hidden.
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(post.getLawCaseAmount())) {
            builder.append("案件标的额：");
            builder.append(post.getLawCaseAmount());
            builder.append("  ");
        }
        if (!StringUtils.isEmpty(post.getCollaborateAmount())) {
            builder.append("合作费用：");
            builder.append(post.getCollaborateAmount());
        }
        if (StringUtils.isEmpty(builder.toString())) {
            tvCost.setVisibility(View.GONE);
        } else {
            tvCost.setVisibility(View.VISIBLE);
            tvCost.setText(builder);
        }
        //富文本
        if (StringUtils.isEmpty(post.getRichText())) {
            // Without rich text, the plain content and the separate picture list are shown.
            tvPostContentT.setText(StringUtils.removeEmpty(post.getContent()));
            tvPostContentT.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            rvPicture.setVisibility(View.VISIBLE);
        } else {
            // Rich text replaces both the plain content and the picture list. Images inside the
            // HTML open full screen by their own URLs, which are not joined to the storage base
            // URL.
            RichText.fromHtml(StringUtils.removeEmpty(post.getRichText())).imageClick(new OnImageClickListener() {
                @Override
                public void imageClicked(List<String> imageUrls, int position) {
                    try {
                        startActivity(PicActivity.goToPicActivity(getActivity(), imageUrls.get(position)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).into(tvContent);
            rvPicture.setVisibility(View.GONE);
            tvPostContentT.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        }
        // The picture list is refilled even when the rich-text branch has hidden it.
        imageAdapter.replaceData(post.getImageList());
        //链接卡片
        PostBean toPost = post.getToPosts();
        // The link card appears only when the post refers to another post. Its subtitle is that
        // post's author name and formatted update time, separated by a space.
        if (toPost != null) {
            tvLinkTitle.setText(toPost.getTitle());
            tvLinkContent.setText(String.format("%s %s", toPost.getOwner().getUserName(), TimeUtils.milliseconds2String(toPost.getUpdatedAt(), TimeUtils.DATE_FORMAT)));
            rlLink.setVisibility(View.VISIBLE);
        } else {
            rlLink.setVisibility(View.GONE);
        }
        // Dismissed last, so the dialog covers the screen while the views are being filled.
        loadingDialog.dismiss();
    }

    @Override
    public void deletePostSucceed() {

    }

    @Override
    public void deletePostFailed(String msg) {

    }

    @Override
    public void shareInfoSucceed(final ShareInfoBean shareInfo) {
        // Downloads the share image as a bitmap and shares the web page in both outcomes. When the
        // image loads, the share carries a thumbnail made by ShareUtil.bmpToByteArray; when the
        // load fails, it carries no thumbnail. The loading dialog is dismissed in both branches.
        Glide.with(getActivity())
                .asBitmap()
                .load(shareInfo.getImg())
                .into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadingDialog.dismiss();
                        ShareUtil.shareWeb(getActivity(), getString(R.string.ew_share_desc, true), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), null);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        loadingDialog.dismiss();
                        byte[] image = ShareUtil.bmpToByteArray(resource, 30);
                        ShareUtil.shareWeb(getActivity(), getString(R.string.ew_share_desc, true), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), image);
                    }
                });
    }

    @Override
    public void shareInfoFailed(String msg) {
        loadingDialog.dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    public void loadMoreLatestCommentSucceed(List<CommentBean> data) {

    }

    @Override
    public void loadMoreLatestCommentFailed(String error) {

    }

    @Override
    public void refreshLatestCommentSucceed(List<CommentBean> data) {

    }

    @Override
    public void refreshLatestCommentFailed(String error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the chat started with request code 1001 triggers a reload;
        // a cancelled chat leaves the screen unchanged.
        if(Activity.RESULT_OK != resultCode){
            return;
        }
        if (requestCode == 1001){//私聊
            loadingDialog.show();
            presenter.loadPostInfo(postId, postType);
        }
    }
}
