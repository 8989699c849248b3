/*
 * Shows a recruitment or tender post in a web view with a comment bar and a share button. The type
 * from the intent (1 recruitment, 2 tender) chooses the comment call on CommentPresenter5 and the
 * share title, and the post id goes into both. The bottom bar shows the comment count capped at
 * 999+ and opens the comment list. It also sends new comments through the presenter, whose success
 * callback raises the local count. The page loads with the user id appended, while the share link
 * stays the URL without it.
 */
package com.easy.he.ui.app.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.easy.app.CommentPresenter5;
import com.easy.app.CommentView2;
import com.easy.app.R;
import com.easy.app.ShareUtil;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.bean.NewCommentBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.settings.post.CommentActivity;
import com.easy.he.ui.app.webview.base.BaseWebActivity;
import com.easy.he.view.BottomInputView;
import com.easy.he.view.MsgView;
import com.easy.view.CustomToolBar;
import com.fyj.easylinkingutils.listener.OnSubClickListener;

import java.util.List;

public class PostInfoWebActivity extends BaseWebActivity implements CommentView2 {
    private String postId = "";
    private String postContent = "";
    /**
     * Shown on the badge and incremented locally after each successful comment.
     */
    private int commentNum;
    /**
     * 1 for recruitment, 2 for tender; stays 0 when the intent has no extras.
     */
    private int contentType;

    private BottomInputView inputView;
    private MsgView msgView;
    private CommentPresenter5 presenter;

    /**
     * Single builder behind the two public factories, which differ only in the type value.
     */
    private static Intent buildIntent(Context context, String url, String postId, String content, int contentNum, int type) {
        Intent intent = new Intent(context, PostInfoWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("id", postId);
        bundle.putInt("commentNum", contentNum);
        bundle.putInt("type", type);
        bundle.putString("content", content);

        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Compares the event's x and y against the view's bounds from getLocationInWindow; points on
     * an edge count as outside. For a view at left 0 with width 100, x of 100 is outside and x of
     * 50 inside. A null view is never outside.
     */
    private boolean isOutsideView(View v, MotionEvent event) {
        boolean isOut = false;

        if (v != null) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom) {
                isOut = true;
            }
        }

        return isOut;
    }


    /**
     * On each touch-down outside the input bar the bar shrinks, and the event still goes to super
     * so the tapped view receives it; before inputView is set, isOutsideView returns false and
     * nothing extra happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutsideView(inputView, ev)) {
                inputView.shrinkView();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public static Intent getRecruitIntent(Context context, String url, String postId, String postContent, int commentNum) {
        return buildIntent(context, url, postId, postContent, commentNum, 1);
    }

    public static Intent getTenderIntent(Context context, String url, String postId, String postContent, int commentNum) {
        return buildIntent(context, url, postId, postContent, commentNum, 2);
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        // Defaults stay unless the intent carries extras; getStringExtra returns null for a
        // missing key, so id and content can become null.
        if (intent != null && intent.getExtras() != null) {
            postId = intent.getStringExtra("id");
            postContent = intent.getStringExtra("content");
            commentNum = intent.getIntExtra("commentNum", 0);
            contentType = intent.getIntExtra("type", 0);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

        // Pairs with the attach in initAdapter.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

        presenter = new CommentPresenter5();
        presenter.attach(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        LinearLayout bottomLayout = (LinearLayout) inflateBottomView(R.layout.view_he_bottom);
        inputView = bottomLayout.findViewById(R.id.bottomInputView);
        msgView = bottomLayout.findViewById(R.id.msgView);
        RelativeLayout commentLayout = bottomLayout.findViewById(R.id.rl_comment);
        // Counts above 999 show as 999+: 1000 gives 999+, 999 gives 999.
        if (commentNum > 999) {
            msgView.setText("999+");
        } else {
            msgView.setText(String.valueOf(commentNum));
        }
        msgView.setVisibility(View.VISIBLE);

        // Opens the comment list for this post id and type.
        commentLayout.setOnClickListener(v -> startActivity(CommentActivity.getIntent(PostInfoWebActivity.this
                , postId, contentType)));

        //监听评论输入
        if (inputView != null) {
            inputView.setOnBtnClickListener(new BottomInputView.ButtonClickListener() {
                @Override
                public void onLeftSendClick(View v, String data, String extraData) {

                }

                @Override
                public void onRightSendClick(View v, String data, String extraData) {
                    // Type 1 posts through addTrickComment and type 2 through addTenderComment;
                    // the loading dialog is closed by addCommentSucceed or addCommentFailed.
                    createLoadingDialog().show();
                    if (contentType == 1) {
                        presenter.addTrickComment(postId, data);
                    } else if (contentType == 2) {
                        presenter.addTenderComment(postId, data);
                    }
                }

                @Override
                public void onAlbumClick(View v) {

                }

                @Override
                public void onPhotographClick(View v) {

                }

                @Override
                public void onFileClick(View v) {

                }
            });
        }
    }

    @Override
    protected boolean onToolbarReady(CustomToolBar toolBar) {
        toolBar.setRightTextTitle("分享");
        toolBar.setRightTextBtnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View v) {
                // Sharing needs extraData, set by loadContent, to start with http; otherwise only
                // a toast is shown. A type of 1 gives the recruitment title, and any other value
                // gives the tender one.
                if (!StringUtils.isEmpty(extraData) && extraData.startsWith("http")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon, null);
                    ShareUtil.shareWeb(getActivity(),
                            getString(R.string.app_name_chinese, true),
                            extraData, postContent, contentType == 1 ? "招聘信息-和市" : "招标信息-和市",
                            ShareUtil.bmpToByteArray(bitmap, 50));
                } else {
                    ToastUtils.makeText("分享链接错误");
                }
            }
        });

        return true;
    }

    @Override
    protected void loadContent() {
        // extraData keeps the bare URL for sharing, while the loaded page gets the user id joined
        // with &, so currentUrl is expected to already hold a query string.
        extraData = currentUrl;
        referrer = currentUrl + "&userId=" + HeGlobal.getUserId();
        loadUrl(referrer);
    }

    @Override
    public void onResume() {
        super.onResume();
        createLoadingDialog().dismiss();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void refreshCommentListSucceed(List<NewCommentBean> resp) {

    }

    @Override
    public void refreshCommentListFailed(String msg) {

    }

    @Override
    public void loadMoreCommentListSucceed(List<NewCommentBean> resp) {

    }

    @Override
    public void loadMoreCommentListFailed(String msg) {

    }

    /**
     * Keeps the badge in step with the new count using the same 999+ cap, then resets and
     * collapses the input before closing the loading dialog.
     */
    @Override
    public void addCommentSucceed() {
        commentNum++;
        msgView.setText(commentNum > 999 ? "999+" : String.valueOf(commentNum));
        inputView.clearData();
        inputView.shrinkView();
        createLoadingDialog().dismiss();
    }

    @Override
    public void addCommentFailed(String msg) {
        createLoadingDialog().dismiss();

        ToastUtils.makeText(msg);
    }

    @Override
    public void deleteCommentSucceed() {

    }

    @Override
    public void deleteCommentFailed(String msg) {

    }
}
