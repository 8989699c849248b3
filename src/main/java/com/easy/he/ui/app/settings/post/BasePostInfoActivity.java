/*
 * Shows one post with its comments, lets the user comment, reply, copy, delete and adopt comments,
 * and lets the post's owner edit, delete or share the post; subclasses fill in type-specific
 * fields through bindContent and bindExtraInfo. Post id and type arrive as intent extras,
 * PostDetailPresenter loads the post, and its success callback then asks for the first page of
 * latest comments, so a refresh always runs post first, comments second. Everything sits in one
 * RecyclerView whose adapter carries the post header, an optional selected-comments block and an
 * optional latest-comments title above the comment rows. Click handlers record which list and
 * which positions a reply or deletion targets in shared fields, and the presenters' success
 * callbacks read those fields to patch the right adapter in place. The loading dialog is shown
 * before each network step and dismissed by the callback that ends it.
 */
package com.easy.he.ui.app.settings.post;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.app.BitmapTarget;
import com.easy.app.ColorDividerDecoration;
import com.easy.app.DataCallback;
import com.easy.app.CommentView;
import com.easy.app.ImageLoader2;
import com.easy.app.LogUtils;
import com.easy.app.PictureSelectorUtils;
import com.easy.app.PostDetailPresenter;
import com.easy.app.PostDetailView;
import com.easy.app.R;
import com.easy.app.ReplyPresenter;
import com.easy.app.ShareUtil;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.CommentAdapter;
import com.easy.he.adapter.PostInfoImageAdapter;
import com.easy.he.adapter.SingleTextAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.CommentBean;
import com.easy.he.bean.PostBean;
import com.easy.he.bean.ShareInfoBean;
import com.easy.he.bean.SheetItem;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.other.PicActivity;
import com.easy.he.ui.app.publish.BasePublishActivity;
import com.easy.he.ui.app.settings.resource.ResourceInfoActivity;
import com.easy.he.util.upload.UploadTask;
import com.easy.he.util.upload.UpLoadRespBean;
import com.easy.he.view.BottomInputView;
import com.easy.he.view.BottomListDialog;
import com.easy.he.view.ExcessiveDialog;
import com.easy.view.CustomToolBar;
import com.fyj.easylinkingutils.listener.OnSubClickListener;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * 帖子详情
 */
public abstract class BasePostInfoActivity extends BaseCActivity
    implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    PostDetailView,
    CommentView {

  @BindView(R.id.toolbar) CustomToolBar toolbar;
  @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeLayout;
  @BindView(R.id.rv_comment) RecyclerView rvComment;
  @BindView(R.id.bottomInputView) BottomInputView bottomInputView;
  /**
   * These views are found in the inflated post header by initHeader, not in the activity layout;
   * this class looks them up but never fills avatarView or authorView itself.
   */
  protected CircularImageView avatarView;
  protected TextView authorView;
  protected RelativeLayout toPostsLayout;
  /**
   * 加载动画的dialog
   */
  protected ExcessiveDialog loadingDialog;

  /**
   * Set only from the launching intent's extras and passed unchanged to every presenter call; they
   * stay null if the extras are absent.
   */
  private String postId;
  private String postType;

  private UploadTask uploadTask;
  /**
   * An empty string means the next comment is top-level; a comment id here makes it a reply to
   * that comment. A finger-down outside the input bar resets it to empty.
   */
  protected String replyToCommentId = "";

  /**
   * postPresenter is built with 20, the same page size isFullPage tests against.
   */
  protected PostDetailPresenter postPresenter;
  protected ReplyPresenter commentPresenter;

  @Override protected int getLayoutId() {
    return R.layout.activity_base_post_info;
  }

  @Override protected boolean isSwipeBackEnabled() {
    return true;
  }

  /**
   * The extra keys must match the ones createIntent writes.
   */
  @Override protected void initParams() {
    if (getIntent() != null) {
      postId = getIntent().getStringExtra("intent_post_id");
      postType = getIntent().getStringExtra("intent_post_type");
    }
  }

  /**
   * On each finger-down outside the bottom input bar, drops any pending reply target and collapses
   * the bar, so the next send goes out as a top-level comment. The event is still passed on, so
   * the touched view reacts as usual.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (isTouchOutside(bottomInputView, event)) {
        replyToCommentId = "";
        bottomInputView.shrinkView();
      }
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Uses latestCommentAdapter, selectedCommentAdapter, imageAdapter, sheetAdapter and
   * toPostsLayout, so initAdapter (which creates them and calls initHeader) must have run first.
   */
  @Override protected void initListener() {
    // 设置下拉刷新监听
    swipeLayout.setOnRefreshListener(this);
    // 设置上拉加载监听
    latestCommentAdapter.setOnLoadMoreListener(this, rvComment);
    // 发表评论监听
    bottomInputView.setOnBtnClickListener(new BottomInputView.ButtonClickListener() {
      // The left send button posts with anonymous flag 0 and the right one with 1; both go through
      // sendComment.
      @Override public void onLeftSendClick(View button, String inputText, String imgPath) {
        sendComment(inputText, imgPath, 0);
      }

      @Override public void onRightSendClick(View button, String inputText, String imgPath) {
        sendComment(inputText, imgPath, 1);
      }

      @Override public void onAlbumClick(View button) {
        getActivity();
        // Asks for at most one picture; the picked file is read back in onActivityResult, whose
        // 188 branch parses picture-selector data and hands it to the input bar.
        PictureSelectorUtils.selectPic(BasePostInfoActivity.this, 1, false);
      }

      @Override public void onPhotographClick(View button) {
        getActivity();
        PictureSelectorUtils.takePic(BasePostInfoActivity.this);
      }

      @Override public void onFileClick(View button) {

      }
    });

    //分享
    toolbar.setRightTextBtnClickListener(new OnSubClickListener() {
      // The dialog shown here is dismissed by shareInfoSucceed once the thumbnail loads or fails,
      // or by shareInfoFailed.
      @Override public void onSubClick(View v) {
        loadingDialog.show();
        postPresenter.shareInfo(postId, postType);
      }
    });

    toolbar.setRightImgBtnClickListener(new OnSubClickListener() {
      @Override public void onSubClick(View v) {
        // Opens the edit/delete sheet; its toolbar icon is set only for the post's owner in
        // loadPostInfoSucceed.
        getBottomListDialog().show();
      }
    });

    // The switch matches the item's stored value (0 edit, 1 delete, added in initAdapter), not its
    // list position, so reordering the sheet keeps the actions right.
    sheetAdapter.setOnItemClickListener((adapter, view, position) -> {
      getBottomListDialog().dismiss();
      // 底部菜单操作
      SheetItem<Integer> item = (SheetItem<Integer>) sheetAdapter.getItem(position);
      if (item == null) return;
      switch (item.sheetItemValue()) {
        case 0: {
          //编辑
          getActivity();
          // Started for result with 1001 so that onActivityResult reloads the post after a
          // successful edit.
          startActivityForResult(BasePublishActivity.go(BasePostInfoActivity.this, postBean), 1001);
          break;
        }
        case 1: {
          //删除帖子
          getActivity();
          // The delete runs from the negative button labelled "删除"; the positive button only
          // closes the dialog. deletePostSucceed then returns RESULT_OK and closes the screen.
          new MaterialDialog.Builder(BasePostInfoActivity.this)
              .content("确认删除吗？")
              .positiveText("再想想")
              .negativeText("删除")
              .onNegative((dialog1, which) -> {
                loadingDialog.show();
                postPresenter.deletePost(postId, postType);
              })
              .show();
          break;
        }
      }
    });

    // 跳转到关联的帖子
    toPostsLayout.setOnClickListener(new OnSubClickListener() {
      @Override public void onSubClick(View v) {
        // The row is only visible when the bound post had a linked post; createIntent uses the
        // linked post's type to pick which detail screen opens.
        if (postBean == null) return;
        getActivity();
        startActivity(BasePostInfoActivity.getPostInfoIntent(BasePostInfoActivity.this,
            postBean.getToPosts().getPostsId(), postBean.getToPosts().getType()));
      }
    });
    // 最新评论
    latestCommentAdapter.setOnReplyItemClickListener(new CommentAdapter.OnReplyItemClickListener() {
      @Override public void onReplyItemClick(BaseQuickAdapter adapter, View view, int position,
          int commentIndex) {
        // A comment without a from-user is ignored, since its user name is needed for the reply
        // prompt below.
        CommentBean commentBean = (CommentBean) adapter.getItem(position);
        if (commentBean == null || commentBean.getFromUser() == null) {
          return;
        }

        // commentType and commentPosition tell addCommentSucceed which adapter and row receive the
        // reply; replyToCommentId is what goes to the server.
        commentType = CommentType.TYPE_LATEST;
        commentPosition = commentIndex;

        replyToCommentId = commentBean.getCommentId();

        bottomInputView.extendView(String.format("回复  %s:", commentBean.getFromUser().getUserName()));
      }

      @Override
      public void onReplyItemLongClick(BaseQuickAdapter adapter, View view, int position, int commentIndex) {
        // Records a nested target (topLevelComment false, replyPosition and commentPosition) that
        // removeCommentSucceed uses if the menu's delete entry succeeds.
        CommentBean commentBean = (CommentBean) adapter.getItem(position);

        if (commentBean == null) return;

        commentType = CommentType.TYPE_LATEST;
        topLevelComment = false;
        replyPosition = position;
        commentPosition = commentIndex;

        // Only the owner (isOwner 1) gets the second "删除" entry, so menu position 1 can only be
        // reached for one's own comment.
        if (commentBean.getIsOwner() == 1) {
          buildCommentMenu(commentBean, "复制", "删除").show();
        } else {
          buildCommentMenu(commentBean, "复制").show();
        }
      }
    });
    // 精选回复
    selectedCommentAdapter.setOnReplyItemClickListener(new CommentAdapter.OnReplyItemClickListener() {
      // Same handling as the latest list, but the target is marked TYPE_SELECTED so results go to
      // selectedCommentAdapter.
      @Override public void onReplyItemClick(BaseQuickAdapter adapter, View view, int position,
          int commentIndex) {

        CommentBean commentBean = (CommentBean) adapter.getItem(position);
        if (commentBean == null || commentBean.getFromUser() == null) {
          return;
        }

        commentType = CommentType.TYPE_SELECTED;
        commentPosition = commentIndex;

        replyToCommentId = commentBean.getCommentId();

        bottomInputView.extendView(String.format("回复  %s:", commentBean.getFromUser().getUserName()));
      }

      @Override
      public void onReplyItemLongClick(BaseQuickAdapter adapter, View view, int position, int commentIndex) {
        // Same nested-reply targeting as the latest list, routed to selectedCommentAdapter.
        CommentBean commentBean = (CommentBean) adapter.getItem(position);

        if (commentBean == null) return;

        commentType = CommentType.TYPE_SELECTED;
        topLevelComment = false;
        replyPosition = position;
        commentPosition = commentIndex;

        if (commentBean.getIsOwner() == 1) {
          buildCommentMenu(commentBean, "复制", "删除").show();
        } else {
          buildCommentMenu(commentBean, "复制").show();
        }
      }
    });

    // 最新评论
    latestCommentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
      // A long press on a whole comment marks it top-level, so removeCommentSucceed drops the row
      // at commentPosition rather than a reply inside it. Returning true consumes the press, also
      // when the item is null.
      CommentBean commentBean = (CommentBean) adapter.getItem(position);

      if (commentBean == null) return true;

      commentType = CommentType.TYPE_LATEST;
      topLevelComment = true;
      commentPosition = position;

      if (commentBean.getIsOwner() == 1) {
        buildCommentMenu(commentBean, "复制", "删除").show();
      } else {
        buildCommentMenu(commentBean, "复制").show();
      }

      return true;
    });
    // 精选回复
    selectedCommentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
      // Top-level long press for the selected list; same rules as the latest list.
      CommentBean commentBean = (CommentBean) adapter.getItem(position);

      if (commentBean == null) return true;

      commentType = CommentType.TYPE_SELECTED;
      topLevelComment = true;
      commentPosition = position;

      if (commentBean.getIsOwner() == 1) {
        buildCommentMenu(commentBean, "复制", "删除").show();
      } else {
        buildCommentMenu(commentBean, "复制").show();
      }

      return true;
    });
    // 最新评论
    latestCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // The adopt button opens a confirmation; a tap on the row body only records the list type
      // and sets no reply target.
      CommentBean commentBean = latestCommentAdapter.getItem(position);
      if (commentBean == null) return;

      int viewId = view.getId();
      if (viewId == R.id.tv_adopt) {
        buildAdoptDialog(commentBean.getCommentId()).show();
      } else if (viewId == R.id.itemLayout) {
        commentType = CommentType.TYPE_LATEST;
      }

    });
    // 精选回复
    selectedCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Same child-click handling as the latest list, for the selected list.
      CommentBean commentBean = selectedCommentAdapter.getItem(position);
      if (commentBean == null) return;

      int viewId = view.getId();
      if (viewId == R.id.tv_adopt) {
        buildAdoptDialog(commentBean.getCommentId()).show();
      } else if (viewId == R.id.itemLayout) {
        commentType = CommentType.TYPE_SELECTED;
      }
    });
    //大图预览
    imageAdapter.setOnItemClickListener((adapter, view, position) -> {
      try {
        // Adapter data holds paths relative to the storage base URL, joined here into a full URL
        // for the viewer; any exception is printed and the tap does nothing.
        String url = UrlConfig.ObsUrls.obsBaseUrl + imageAdapter.getData().get(position);
        getActivity();
        Intent picActivity = PicActivity.goToPicActivity(BasePostInfoActivity.this, url);
        startActivity(picActivity);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });

  }

  @Override protected void initViews() {
    // The dialog is shown at once and the load waits 500 ms. It is closed by
    // refreshLatestCommentSucceed or a failure callback, because a successful post load chains
    // into the comment refresh. loadingDialog must already exist from initRecyclerView.
    loadingDialog.show();
    // 延迟加载数据
    swipeLayout.postDelayed(() -> {
      //加载主题帖子
      postPresenter.loadPostInfo(postId, postType);
    }, 500);
  }

  @Override protected void initAdapter() {
    // 初始化P层
    postPresenter = new PostDetailPresenter(20);
    postPresenter.attach(this);

    commentPresenter = new ReplyPresenter();
    commentPresenter.attach(this);

    // Kept for buildCommentMenu's copy action.
    clipboardManager = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));

    getActivity();
    // latestCommentAdapter must exist before initHeader, which attaches the post header to it.
    latestCommentAdapter = new CommentAdapter(BasePostInfoActivity.this);

    getActivity();
    selectedCommentAdapter = new CommentAdapter(BasePostInfoActivity.this);

    headOptions = ImageLoader2.getHeadOpt();
    // The two bottom-sheet entries; their integer values are what the sheet click handler switches
    // on, and the delete entry is drawn in red.
    sheetAdapter = new SingleTextAdapter<>();
    sheetAdapter.addData(new SheetItem<>("编辑", 0));
    sheetAdapter.addData(new SheetItem<>("删除帖子", 1, Color.RED));

    getActivity();
    rvComment.setLayoutManager(new LinearLayoutManager(BasePostInfoActivity.this));
    getActivity();
    int dividerColor = ContextCompat.getColor(BasePostInfoActivity.this, R.color.grey_200_my);
    rvComment.addItemDecoration(new ColorDividerDecoration(dividerColor));
    // The main list shows the latest comments; the post, selected and latest-title blocks are all
    // header views of this one adapter.
    rvComment.setAdapter(latestCommentAdapter);

    initHeader();
    initAdoptList();
    initSelectedList();
    getActivity();
    // Only inflated here; it is added as a header once comments arrive.
    latestHeaderView = View.inflate(BasePostInfoActivity.this, R.layout.view_post_info_header_latest, null);
  }

  /**
   * 精选回复
   */
  private void initSelectedList() {
    // Reuses the adopt header layout with its own title and a nested list driven by
    // selectedCommentAdapter; loadPostInfoSucceed attaches it only when the post has selected
    // comments.
    getActivity();
    selectedHeaderView = View.inflate(BasePostInfoActivity.this, R.layout.view_post_info_header_adopt, null);
    TextView titleView = selectedHeaderView.findViewById(R.id.tv_title);
    RecyclerView rvAdoptComment = selectedHeaderView.findViewById(R.id.rv_comment);
    titleView.setText("精选评论");
    getActivity();
    rvAdoptComment.setLayoutManager(new LinearLayoutManager(BasePostInfoActivity.this));
    rvAdoptComment.setHasFixedSize(true);
    getActivity();
    int dividerColor = ContextCompat.getColor(BasePostInfoActivity.this, R.color.grey_200_my);
    rvAdoptComment.addItemDecoration(new ColorDividerDecoration(dividerColor));
    rvAdoptComment.setAdapter(selectedCommentAdapter);
  }

  /**
   * 采纳回复
   */
  private void initAdoptList() {
    // Builds the adopt block and adoptCommentAdapter; this class adds adoptHeaderView to no list,
    // yet addCommentSucceed and removeCommentSucceed still route TYPE_ADOPT changes to
    // adoptCommentAdapter.
    getActivity();
    adoptHeaderView = View.inflate(BasePostInfoActivity.this, R.layout.view_post_info_header_adopt, null);
    TextView titleView = adoptHeaderView.findViewById(R.id.tv_title);
    RecyclerView rvAdoptComment = adoptHeaderView.findViewById(R.id.rv_comment);
    titleView.setText("采纳回复");
    getActivity();
    rvAdoptComment.setLayoutManager(new LinearLayoutManager(BasePostInfoActivity.this));
    getActivity();
    adoptCommentAdapter = new CommentAdapter(BasePostInfoActivity.this);
    rvAdoptComment.setAdapter(adoptCommentAdapter);
  }

  private void initHeader() {
    // Keeps references to the header's views for bindPostInfo and adds the header first to
    // latestCommentAdapter, so it scrolls together with the comments.
    getActivity();
    View headerView = View.inflate(BasePostInfoActivity.this, R.layout.view_post_info_header, null);
    titleView = headerView.findViewById(R.id.tv_post_title);
    avatarView = headerView.findViewById(R.id.iv_head);
    authorView = headerView.findViewById(R.id.tv_author);
    timeView = headerView.findViewById(R.id.tv_time);
    richTextView = headerView.findViewById(R.id.rtv_content);
    contentView = headerView.findViewById(R.id.tv_content);
    imageRecyclerView = headerView.findViewById(R.id.rv_image);
    toPostsLayout = headerView.findViewById(R.id.layout_toposts);
    toPostsTitleView = headerView.findViewById(R.id.tv_topost_title);
    toPostsAmountView = headerView.findViewById(R.id.tv_topost_amount);
    browseNumView = headerView.findViewById(R.id.tv_browse_num);
    commentNumView = headerView.findViewById(R.id.tv_comment_num);

    // Sets RichText's cache directory before bindPostInfo renders HTML through it.
    RichText.initCacheDir(this);

    getActivity();
    imageRecyclerView.setLayoutManager(new LinearLayoutManager(BasePostInfoActivity.this));
    getActivity();
    imageAdapter = new PostInfoImageAdapter(BasePostInfoActivity.this);
    imageRecyclerView.setAdapter(imageAdapter);

    latestCommentAdapter.addHeaderView(headerView);
  }

  protected RequestOptions headOptions;

  /**
   * 收到评论信息
   */
  @Override
  public void loadMoreLatestCommentSucceed(List<CommentBean> data) {
    // Pull-to-refresh was turned off by onLoadMoreRequested and comes back here. A full page of 20
    // leaves paging open; fewer means the end, e.g. 13 rows calls loadMoreEnd and the footer stops
    // asking.
    swipeLayout.setEnabled(true);
    latestCommentAdapter.addData(data);
    if (isFullPage(data)) {
      latestCommentAdapter.loadMoreComplete();
    } else {
      latestCommentAdapter.loadMoreEnd();
    }
  }

  @Override
  public void loadMoreLatestCommentFailed(String message) {
    // Turns pull-to-refresh back on and lets the footer offer a retry.
    swipeLayout.setEnabled(true);
    latestCommentAdapter.loadMoreFail();
    ToastUtils.makeText(message);
  }

  @Override
  public void refreshLatestCommentFailed(String msg) {
    // Load-more was switched off by onRefresh and is switched back on here.
    latestCommentAdapter.setEnableLoadMore(true);
    swipeLayout.setRefreshing(false);
    loadingDialog.dismiss();
    ToastUtils.makeText(msg);
  }

  private View latestHeaderView;
  protected View adoptHeaderView;
  private View selectedHeaderView;

  @Override
  public void refreshLatestCommentSucceed(List<CommentBean> data) {
    // setNewData replaces all rows. The title header is removed before any add, so repeated
    // refreshes never stack two copies, and it stays only when at least one comment came back.
    latestCommentAdapter.setNewData(data);
    //如果有评论的话，就显示标题
    if (data != null && data.size() > 0) {
      latestCommentAdapter.removeHeaderView(latestHeaderView);
      latestCommentAdapter.addHeaderView(latestHeaderView);
    } else {
      latestCommentAdapter.removeHeaderView(latestHeaderView);
    }
    // A full first page keeps load-more on; a short page, e.g. 5 comments, ends paging at once.
    if (isFullPage(data)) {
      latestCommentAdapter.setEnableLoadMore(true);
    } else {
      latestCommentAdapter.loadMoreEnd();
    }
    swipeLayout.setRefreshing(false);
    loadingDialog.dismiss();
  }

  @Override
  public void addCommentSucceed(CommentBean comment) {
    // After any successful post the list holds at least one comment, so the latest-comments title
    // is ensured, again removed first to avoid a duplicate.
    latestCommentAdapter.removeHeaderView(latestHeaderView);
    latestCommentAdapter.addHeaderView(latestHeaderView);

    bottomInputView.clearData();
    bottomInputView.shrinkView();
    // An empty target means a new top-level comment, inserted at index 0 so it shows first;
    // otherwise the reply goes under the row at commentPosition in the list commentType names.
    // replyToCommentId is left as is, so a further send stays a reply until a tap outside the
    // input bar clears it.
    if (StringUtils.isEmpty(replyToCommentId)) {
      latestCommentAdapter.addData(0, comment);
    } else {
      switch (commentType) {
        case TYPE_ADOPT:
          adoptCommentAdapter.addReplyData(commentPosition, comment);
          break;
        case TYPE_SELECTED:
          selectedCommentAdapter.addReplyData(commentPosition, comment);
          break;
        case TYPE_LATEST:
          latestCommentAdapter.addReplyData(commentPosition, comment);
          break;
      }
    }
    loadingDialog.dismiss();
  }

  protected ClipboardManager clipboardManager;

  /**
   * Menu entries map by position: 0 copies the comment text to the clipboard, 1 asks the server to
   * delete the comment. Which row the deletion then removes comes from the fields the long-press
   * handler set just before showing this menu.
   */
  protected MaterialDialog buildCommentMenu(final CommentBean data, String... items) {
    getActivity();
    return new MaterialDialog.Builder(BasePostInfoActivity.this)
        .items(items)
        .itemsCallback((dialog, view, position, text) -> {
          switch (position) {
            case 0:
              clipboardManager.setPrimaryClip(ClipData.newPlainText("comment", data.getComment()));
              ToastUtils.makeText("已复制内容到剪贴板");
              break;
            case 1:
              //删除
              commentPresenter.removeComment(data.getCommentId());
              break;
          }
        })
        .build();
  }

  /**
   * On success the whole post is reloaded to show the adopted state, and the dialog is closed by
   * the comment refresh that loadPostInfoSucceed chains into; on error it is closed here.
   */
  private MaterialDialog buildAdoptDialog(String commentId) {
    getActivity();
    return new MaterialDialog.Builder(BasePostInfoActivity.this)
        .title("提示")
        .content("一个帖子只能采纳一条评论，确认采纳吗？")
        .positiveText("再想想")
        .negativeText("采纳")
        .onNegative((dialog, which) -> {
          loadingDialog.show();
          commentPresenter.accepted(commentId, new DataCallback<CommentBean>() {
            @Override
            public void onSuccessed(CommentBean comment) {
              postPresenter.loadPostInfo(postId, postType);
            }

            @Override
            public void onError(int code, String msg) {
              loadingDialog.dismiss();
              ToastUtils.makeText(msg);
            }
          });
        })
        .build();
  }

  protected CommentAdapter latestCommentAdapter;
  protected CommentAdapter adoptCommentAdapter;
  protected CommentAdapter selectedCommentAdapter;
  /**
   * commentPosition, replyPosition, commentType and topLevelComment are written by click handlers
   * just before a menu or reply prompt opens and read later by addCommentSucceed and
   * removeCommentSucceed, so they always describe the last touched comment.
   */
  protected int commentPosition;
  protected int itemPosition;
  protected int replyPosition;

  /**
   * Says which of the three comment adapters a pending reply or deletion belongs to.
   */
  protected enum CommentType {
    TYPE_ADOPT, TYPE_SELECTED, TYPE_LATEST
  }

  protected CommentType commentType;
  protected boolean topLevelComment;

  /**
   * Creates the loading dialog; initViews and every action that shows the dialog depend on this
   * having run.
   */
  @Override protected void initRecyclerView() {
    getActivity();
    loadingDialog = new ExcessiveDialog(BasePostInfoActivity.this);
  }

  /**
   * Reloads the post, whose success triggers the comment refresh; load-more stays off until that
   * refresh ends, so the two never overlap.
   */
  @Override public void onRefresh() {
    postPresenter.loadPostInfo(postId, postType);
    latestCommentAdapter.setEnableLoadMore(false);
  }

  /**
   * Uses the last loaded comment's creation time as the paging cursor and disables pull-to-refresh
   * until the page arrives. If no item comes back, no request is made.
   */
  @Override public void onLoadMoreRequested() {
    swipeLayout.setEnabled(false);
    CommentBean item = latestCommentAdapter.getItem(latestCommentAdapter.getData().size() - 1);
    if (item != null) {

      postPresenter.loadMoreLatestComment(postId, item.getCreatedAt());
    }
  }

  /**
   * 加载信息成功
   */
  @Override
  public void loadPostInfoSucceed(PostBean postBean) {
    // A null post cannot be shown, so the screen closes after a toast.
    if (postBean == null) {
      ToastUtils.makeText("数据有误");
      finish();
      return;
    }
    this.postBean = postBean;

    // Started before binding; its callbacks are the ones that dismiss the loading dialog.
    postPresenter.refreshLatestComment(postId);

    // Only the owner gets the icon that opens the edit/delete sheet.
    if (postBean.getIsOwner() == 1) {
      toolbar.setRightImgBtnIcon(R.drawable.xhdpi_more_black);
    }
    toolbar.setRightTextTitle("分享");

    // bindPostInfo calls bindContent first; bindExtraInfo runs after the shared fields are set.
    bindPostInfo(postBean);
    bindExtraInfo(postBean);

    List<CommentBean> list = postBean.getBrilliantComments();
    // The selected block is attached only when the post has selected comments; removing before
    // adding keeps a single copy across reloads.
    selectedCommentAdapter.replaceData(list);
    if (list.size() > 0) {
      latestCommentAdapter.removeHeaderView(selectedHeaderView);
      latestCommentAdapter.addHeaderView(selectedHeaderView);
    } else {
      latestCommentAdapter.removeHeaderView(selectedHeaderView);
    }
  }

  @Override
  public void loadPostInfoFailed(String msg) {
    latestCommentAdapter.setEnableLoadMore(true);
    loadingDialog.dismiss();
    swipeLayout.setRefreshing(false);
    ToastUtils.makeText(msg);
  }

  /**
   * Compares the raw touch point with the view's rectangle in window coordinates; edges count as
   * outside because the tests are strict. E.g. a bar at top 1700 with height 140 spans 1700 to
   * 1840, so y 1650 is outside and y 1750 inside when x is within its width. A null view counts as
   * inside.
   */
  private boolean isTouchOutside(View view, MotionEvent event) {
    boolean isTouchOutside = false;
    if (view != null) {
      isTouchOutside = true;
      int[] location = {0, 0};
      view.getLocationInWindow(location);
      int left = location[0], top = location[1];
      int right = left + view.getWidth(), bottom = top + view.getHeight();
      if (event.getX() > left && event.getX() < right &&
          event.getY() > top && event.getY() < bottom) {
        isTouchOutside = false; // 这里代表的是触摸的位置在指定View上
      }
    }
    return isTouchOutside;
  }

  /**
   * Maps a post type code to its display string; an unknown code gives an empty string, and a null
   * type throws NullPointerException because a switch on a String dereferences it.
   */
  private String getTypeName(String type) {
    switch (type) {
      case "7":
        return getString(R.string.spec_txt_trial_act);
      case "8":
        return getString(R.string.spec_txt_trial_acquire);
      case "1":
        return getString(R.string.spec_txt_trial_wish);
      case "2":
        return getString(R.string.spec_txt_pragmatic_act);
      case "10":
        return getString(R.string.spec_txt_pragmatic_questions);
      case "3":
        return getString(R.string.spec_txt_resource_act);
      case "9":
        return getString(R.string.spec_txt_resource_wish);
      default:
        return "";
    }
  }

  /**
   * Used by the linked-post row to open the detail screen that matches the target's type.
   */
  public static Intent getPostInfoIntent(Context context, String postId, String type) {
    return createIntent(context, postId, type);
  }

  private static Intent createIntent(Context context, String postId, String type) {
    Intent intent = new Intent();
    // 根据帖子类型，选择跳转到不同的界面
    switch (type) {
      case "1":
      case "7":
      case "8":
        intent.setClass(context, TrialGuidanceInfoActivity.class);
        break;
      case "2":
      case "10":
        intent.setClass(context, PragmaticResearchInfoActivity.class);
        break;
      case "3":
      case "9":
        intent.setClass(context, ResourceInfoActivity.class);
        break;
      default:
        LogUtils.e("未知类型的跳转");
    }
    intent.putExtra("intent_post_id", postId);
    intent.putExtra("intent_post_type", type);
    return intent;
  }

  /**
   * Called from loadPostInfoSucceed after bindPostInfo, for fields this class does not show.
   */
  protected abstract void bindExtraInfo(PostBean bean);

  /**
   * Called at the start of bindPostInfo, before the shared header fields are set.
   */
  protected abstract void bindContent(PostBean bean);

  private PostInfoImageAdapter imageAdapter;
  private SingleTextAdapter<Integer> sheetAdapter;
  private BottomListDialog bottomListDialog;
  private PostBean postBean;

  /**
   * Built on first use and reused afterwards, always backed by the same sheetAdapter.
   */
  private BottomListDialog getBottomListDialog() {
    if (bottomListDialog == null) {
      getActivity();
      bottomListDialog = new BottomListDialog(BasePostInfoActivity.this);
      bottomListDialog.setTitle(null);
      bottomListDialog.setAdapter(sheetAdapter);
    }
    return bottomListDialog;
  }

  private TextView titleView;
  private TextView contentView;
  private TextView richTextView;
  private RecyclerView imageRecyclerView;
  private TextView timeView;
  private TextView toPostsTitleView;
  private TextView toPostsAmountView;
  private TextView commentNumView;
  private TextView browseNumView;

  private void bindPostInfo(PostBean postBean) {
    bindContent(postBean);
    titleView.setText(postBean.getTitle());
    // Shows the update time followed by the type name from getTypeName.
    timeView.setText(String.format("%s  发布在%s",
        TimeUtils.milliseconds2String(postBean.getUpdatedAt(), TimeUtils.DATE_FORMAT),
        getTypeName(postBean.getType())));

    // Without rich text, plain content and the image list are shown; with rich text the HTML is
    // rendered with its own clickable images and the image list is hidden. The image adapter is
    // refilled in both cases.
    if (StringUtils.isEmpty(postBean.getRichText())){
      contentView.setText(StringUtils.removeEmpty(postBean.getContent()));
      contentView.setVisibility(View.VISIBLE);
      richTextView.setVisibility(View.GONE);
      imageRecyclerView.setVisibility(View.VISIBLE);
    }else {
      RichText.fromHtml(StringUtils.removeEmpty(postBean.getRichText()))
              .imageClick((urlList, position) -> {
                try {
                  getActivity();
                  Intent picActivity = PicActivity.goToPicActivity(BasePostInfoActivity.this, urlList.get(position));
                  startActivity(picActivity);

                } catch (Exception e) {
                  e.printStackTrace();
                }
              })
              .into(richTextView);
      imageRecyclerView.setVisibility(View.GONE);
      contentView.setVisibility(View.GONE);
      richTextView.setVisibility(View.VISIBLE);
    }
    imageAdapter.replaceData(postBean.getImageList());

    PostBean toPosts = postBean.getToPosts();
    if (toPosts != null) {
      toPostsTitleView.setText(toPosts.getTitle());

      // The prefix is 3 characters, so both spans start at index 3 and cover only the amount: e.g.
      // amount "500" gives "劳务费500", length 6, styled over 3 to 6 in the accent color at 16 dip.
      SpannableStringBuilder builder = new SpannableStringBuilder("劳务费");
      builder.append(toPosts.getCollaborateAmount());
      getActivity();
      int color = ContextCompat.getColor(BasePostInfoActivity.this, R.color.colorAccent);
      //设置金额部分的颜色和字号
      builder.setSpan(new ForegroundColorSpan(color), 3, builder.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(new AbsoluteSizeSpan(16, true), 3, builder.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      toPostsAmountView.setText(builder);

      toPostsLayout.setVisibility(View.VISIBLE);
    } else {
      // 如果没有关联的帖子，则隐藏
      toPostsLayout.setVisibility(View.GONE);
    }
    browseNumView.setText(String.valueOf(postBean.getBrowseNum()));
    commentNumView.setText(String.valueOf(postBean.getCommentNum()));
  }

  /**
   * E.g. 20 rows gives true, 19 gives false, null gives false.
   */
  private boolean isFullPage(List<CommentBean> data) {
    //每页是20条，如果是一页就允许加载下一页
    return data != null && data.size() >= 20;
  }

  /**
   * 删除帖子成功的操作
   */
  @Override
  public void deletePostSucceed() {
    // RESULT_OK tells the opening screen that the post was deleted.
    loadingDialog.dismiss();
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void removeCommentSucceed() {
    // TYPE_ADOPT always removes a reply and ignores topLevelComment; the other two types check it
    // to choose between a whole row and a nested reply.
    switch (commentType) {
      case TYPE_ADOPT:
        adoptCommentAdapter.removeReplyData(commentPosition, replyPosition);
        break;
      case TYPE_SELECTED:
        if (topLevelComment) {
          selectedCommentAdapter.removeComment(commentPosition);
        } else {
          selectedCommentAdapter.removeReplyData(commentPosition, replyPosition);
        }
        break;
      case TYPE_LATEST:
        if (topLevelComment) {
          latestCommentAdapter.removeComment(commentPosition);
        } else {
          latestCommentAdapter.removeReplyData(commentPosition, replyPosition);
        }
        break;
    }
  }

  @Override
  public void removeCommentFailed(String msg) {
    // Nothing is removed from the lists on failure.
    ToastUtils.makeText(msg);
  }

  @Override
  public void addCommentFailed(String msg) {
    loadingDialog.dismiss();
    ToastUtils.makeText(msg);
  }

  /**
   * Rejects only when both text and image are empty. With an image it uploads first and posts the
   * first uploaded URL; the upload's onError closes the dialog. Without an image it posts
   * directly, passing imgPath as given.
   */
  private void sendComment(String content, String imgPath, int anonymous) {
    if (StringUtils.isEmpty(content) && StringUtils.isEmpty(imgPath)) {
      ToastUtils.makeText("发送内容不能为空");
      return;
    }
    loadingDialog.show();
    if (!StringUtils.isEmpty(imgPath)) {
      uploadTask = new UploadTask().setItem(false, imgPath)
          .setUpLoadRespListener(new UploadTask.UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onError(UploadTask task, String msg) {
              loadingDialog.dismiss();
              ToastUtils.makeText(msg);
            }

            @Override
            public void onFinish(UploadTask task, List<UpLoadRespBean> uploads) {
              // replyToCommentId is read when the upload finishes, not when send was pressed.
              if (uploads != null && uploads.size() > 0) {
                commentPresenter.addComment(postId, replyToCommentId, uploads.get(0).getImgUrl(),
                    content, anonymous);
              }
            }
          })
          .start();
    } else {
      commentPresenter.addComment(postId, replyToCommentId, imgPath, content, anonymous);
    }
  }

  /**
   * Detaches both presenters and cancels any upload in progress; the null checks cover teardown
   * before initAdapter ran.
   */
  @Override protected void releaseResources() {
    if (postPresenter != null) {
      postPresenter.detach();
    }

    if (commentPresenter != null) {
      commentPresenter.detach();
    }
    if (uploadTask != null) {
      uploadTask.cancel();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case 188: {
        // Picture-selector result for the album or camera picks started by the input bar.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() == 0) {
          ToastUtils.makeText("操作失败，请重试");
          return;
        }

        // compressPath starts empty and is replaced only by an item that was compressed; each item
        // is passed to the input bar with its original path.
        String compressPath = "";
        for (LocalMedia media : selectList) {
          String path = media.getPath();
          if (media.isCompressed()) {
            compressPath = media.getCompressPath();
          }
          bottomInputView.showPicture(path, compressPath);
        }
        break;
      }
      case 1001: {
        // 编辑帖子成功
        loadingDialog.show();
        // The edit screen returned RESULT_OK, so the post and its comments are reloaded; the
        // comment refresh closes the dialog.
        postPresenter.loadPostInfo(postId, postType);
        break;
      }
    }
  }

  @Override
  public void shareInfoSucceed(final ShareInfoBean info) {
    getActivity();
    // Loads the share image as a 48 by 48 bitmap and converts it to bytes with ShareUtil, passing
    // 30, for the thumbnail. If the image fails to load, the page is still shared with a null
    // thumbnail, so sharing never depends on the image.
    Glide.with((Activity) BasePostInfoActivity.this).asBitmap().load(info.getImg()).into(new
        BitmapTarget<Bitmap>(48, 48) {
          @Override
          public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> glideAnimation) {
            loadingDialog.dismiss();
            byte[] bytes = ShareUtil.bmpToByteArray(bmp, 30);
            getActivity();
            ShareUtil.shareWeb(BasePostInfoActivity.this, getString(R.string.ew_share_desc, true),
                info.getUrl(), info.getTitle(), info.getContent(), bytes);
          }

          @Override
          public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            loadingDialog.dismiss();
            getActivity();
            ShareUtil.shareWeb(BasePostInfoActivity.this, getString(R.string.ew_share_desc, true),
                info.getUrl(), info.getTitle(), info.getContent(), null);
          }
        });
  }

  @Override
  public void shareInfoFailed(String msg) {
    // The share request failed, so nothing is shared.
    loadingDialog.dismiss();
    ToastUtils.makeText(msg);
  }

  @Override
  public void deletePostFailed(String msg) {
    // The post stays open and unchanged when deletion fails.
    loadingDialog.dismiss();
    ToastUtils.makeText(msg);
  }
}
