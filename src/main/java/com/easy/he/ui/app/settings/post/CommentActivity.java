/*
 * Shows a paged list of comments for one item, given by an id and a numeric type from the
 * launching intent, and lets the user add, copy and delete comments. Type 1 routes every list, add
 * and delete request to the presenter's recruit or trick methods and type 2 to the tender ones,
 * while any other type sends nothing. The presenter answers through the CommentView2 callbacks,
 * which update the adapter, the refresh spinner and the loading dialog. Pull-to-refresh and
 * load-more lock each other out while one runs, and their result callbacks unlock them. A
 * long-press stores the row position that a later delete success removes.
 */
package com.easy.he.ui.app.settings.post;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.app.ColorDividerDecoration;
import com.easy.app.CommentPresenter5;
import com.easy.app.CommentView2;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.NewCommentAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.NewCommentBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.view.BottomInputView;

import java.util.List;

public class CommentActivity extends BaseCActivity implements CommentView2 {

    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.bottomInputView)
    BottomInputView bottomInputView;
    private String commentId = "";
    private NewCommentAdapter adapter;
    private CommentPresenter5 presenter;
    private ClipboardManager clipboardManager;
    private int commentType;

    /**
     * The "id" and "type" keys must match the ones read back in initParams.
     */
    public static Intent getIntent(Context context, String commentId, int commentType) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("id", commentId);
        intent.putExtra("type", commentType);
        return intent;
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            commentId = getIntent().getStringExtra("id");
            // A missing type defaults to 0, which matches neither branch used later, so no request
            // is ever sent.
            commentType = getIntent().getIntExtra("type", 0);
        }
    }

    @Override
    protected void initViews() {
        // The first load is posted 50 ms later on the refresh layout and touches the adapter, so
        // initAdapter must have run by then. The dialog shown here is dismissed by the refresh
        // callbacks.
        createLoadingDialog().show();
        refreshLayout.postDelayed(() -> {
            adapter.setEnableLoadMore(false);
            refreshComments();
        }, 50);
    }

    @Override
    protected void initRecyclerView() {

    }

    @Override
    protected void initAdapter() {
        // The page size of 20 matches the threshold in isFullPage.
        presenter = new CommentPresenter5(20);
        presenter.attach(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        rvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvComment.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(getActivity(), R.color.divider_line)));
        adapter = new NewCommentAdapter();
        rvComment.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(this, R.layout.layout_empty_view, null));
    }

    private boolean isFullPage(List<NewCommentBean> list) {
        // A page of 20 or more may have a next page, while 7 items or null count as the last page.
        return list != null && list.size() >= 20;
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more stays off during a refresh. Both refresh callbacks turn it back on or mark
            // the end.
            adapter.setEnableLoadMore(false);
            refreshComments();
        });
        adapter.setOnLoadMoreListener(() -> {
            // Refresh stays off during load-more. Both load-more callbacks enable it again.
            refreshLayout.setEnabled(false);
            NewCommentBean item = adapter.getItem(adapter.getData().size() - 1);
            // The last item only guards against an empty list, because the presenter calls take
            // just the id.
            if (item == null)
                return;
            if (commentType == 1) {
                presenter.loadMoreRecruitCommentList(commentId);
            } else if (commentType == 2) {
                presenter.loadMoreTenderCommentList(commentId);
            }
        }, rvComment);
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            NewCommentBean item = (NewCommentBean) adapter.getItem(position);
            if (item == null) {
                return true;
            }
            // Stored so that deleteCommentSucceed knows which row to drop.
            selectedPosition = position;
            // Only comments created by the current user get a second "delete" entry, which becomes
            // position 1 in the menu callback.
            if (TextUtils.equals(item.getCreatedBy(), HeGlobal.getUserId())) {
                showCommentMenu(item, "复制", "删除").show();
            } else {
                showCommentMenu(item, "复制").show();
            }
            return true;
        });

        bottomInputView.setOnBtnClickListener(new BottomInputView.ButtonClickListener() {
            @Override
            public void onPhotographClick(View btnPhotographView) {
            }

            @Override
            public void onAlbumClick(View btnAlbumView) {
            }

            @Override
            public void onFileClick(View btnFileView) {
            }

            @Override
            public void onLeftSendClick(View btnLeftSendView, String contentText, String imagePaths) {
            }

            // Only the right send button acts. It sends the text and ignores imagePaths, while the
            // other buttons do nothing.
            @Override
            public void onRightSendClick(View btnRightSendView, String contentText, String imagePaths) {
                // addCommentFailed dismisses this dialog. On success it is dismissed by the
                // refresh that addCommentSucceed starts.
                createLoadingDialog().show();

                if (commentType == 1) {
                    presenter.addTrickComment(commentId, contentText);
                } else if (commentType == 2) {
                    presenter.addTenderComment(commentId, contentText);
                }
            }
        });
    }

    @Override
    protected void releaseResources() {
        // The null check covers teardown before initAdapter created the presenter.
        if (presenter != null) {
            presenter.detach();
        }
    }

    private void refreshComments() {
        if (commentType == 1) {
            presenter.refreshRecruitCommentList(commentId);
        } else if (commentType == 2) {
            presenter.refreshTenderCommentList(commentId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void refreshCommentListSucceed(List<NewCommentBean> comments) {
        adapter.setNewData(comments);
        // A full page turns load-more on, and a short one marks the list as ended so no further
        // page is requested.
        if (isFullPage(comments)) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
        refreshLayout.setRefreshing(false);
        createLoadingDialog().dismiss();
    }

    @Override
    public void refreshCommentListFailed(String errorMsg) {
        createLoadingDialog().dismiss();
        // After a failed refresh, load-more is re-enabled so paging still works on the old data.
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
        ToastUtils.makeText(errorMsg);
    }

    @Override
    public void loadMoreCommentListSucceed(List<NewCommentBean> comments) {
        refreshLayout.setEnabled(true);
        adapter.addData(comments);
        if (isFullPage(comments)) {
            // loadMoreComplete allows another load, while loadMoreEnd stops further requests after
            // a short page.
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreCommentListFailed(String errorMsg) {
        refreshLayout.setEnabled(true);
        // Puts the load-more footer into its failed state.
        adapter.loadMoreFail();
        ToastUtils.makeText(errorMsg);
    }

    /**
     * Compares the touch point with the view's bounds in window coordinates, and points on the
     * edges count as outside. For example, a view at left 0, top 1500, 1080 wide and 200 high
     * treats y 1200 or y 1700 as outside and y 1600 as inside.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null) {
            int[] position = new int[]{0, 0};
            view.getLocationInWindow(position);
            int left = position[0];
            int top = position[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom;
        }
        // A null view counts as not touched outside, so nothing is shrunk.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The shrink check runs only on ACTION_DOWN, and every event is still passed on to the
        // normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(bottomInputView, ev)) {
                bottomInputView.shrinkView();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void addCommentSucceed() {
        bottomInputView.clearData();
        bottomInputView.shrinkView();
        // Reloading the list shows the new comment, and its callbacks close the loading dialog
        // opened on send.
        refreshComments();
    }

    @Override
    public void addCommentFailed(String errorMsg) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(errorMsg);
    }

    @Override
    public void deleteCommentFailed(String errorMsg) {
        ToastUtils.makeText(errorMsg);
    }

    /**
     * -1 means no row has been chosen yet.
     */
    private int selectedPosition = -1;

    @Override
    public void deleteCommentSucceed() {
        // Removes the row saved at the last long-press, so the list must not have changed since
        // that press.
        adapter.getData().remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        selectedPosition = -1;
    }

    protected MaterialDialog showCommentMenu(NewCommentBean comment, String... items) {
        return new MaterialDialog.Builder(getActivity())
                .items(items)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // The position indexes the items passed in: 0 copies, and 1 deletes, which
                    // exists only for the user's own comments.
                    switch (position) {
                        case 0:
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("comment", comment.getComment()));
                            ToastUtils.makeText("已复制内容到剪贴板");
                            break;
                        case 1:
                            if (commentType == 1) {
                                presenter.deleteTrickComment(comment.getCommentId());
                            } else if (commentType == 2) {
                                presenter.deleteTenderComment(comment.getCommentId());
                            }
                            break;
                        default:
                            break;
                    }
                }).build();
    }

}
