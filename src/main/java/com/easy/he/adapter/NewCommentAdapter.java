/*
 * Binds one comment per row into the same item_comment layout CommentAdapter uses: avatar, author
 * name, creation time and the comment text capped at three lines. Shortly after binding, the text
 * is set and a one-shot layout listener decides whether the show-all button appears. Tapping that
 * button opens a dialog holding the whole comment.
 */
package com.easy.he.adapter;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.NewCommentBean;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.fyj.easylinkingutils.listener.OnSubClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class NewCommentAdapter extends BaseQuickAdapter<NewCommentBean, BaseViewHolder> {
    public NewCommentAdapter() {
        super(R.layout.item_comment);
    }

    private void showFullCommentDialog(Context context, String comment) {
        new QMUIDialog.MessageDialogBuilder(context).setTitle("全部评论内容").setMessage(comment).addAction("取消", (dialog, index) -> dialog.dismiss()).show();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewCommentBean newCommentBean) {
        ImageLoader2.loadImageHead(this.mContext, newCommentBean.getCreatedByImg(), (ImageView) baseViewHolder.getView(R.id.iv_head));
        baseViewHolder.setText(R.id.tv_name, newCommentBean.getCreatedByName()).setText(R.id.tv_time, TimeUtils.milliseconds2String(newCommentBean.getCreatedAt(), TimeUtils.DATE_FORMAT));
        QMUISpanTouchFixTextView qMUISpanTouchFixTextView = baseViewHolder.getView(R.id.tv_content);
        qMUISpanTouchFixTextView.setMovementMethodDefault();
        qMUISpanTouchFixTextView.setNeedForceEventToParent(true);
        // The three-line cap here sets where the check below finds the comment cut short.
        qMUISpanTouchFixTextView.setMaxLines(3);
        qMUISpanTouchFixTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Once laid out, show the "full text" button only if the comment needs more than three lines
        qMUISpanTouchFixTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                qMUISpanTouchFixTextView.setText(newCommentBean.getComment());
                qMUISpanTouchFixTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first, so the check runs once for each posted
                        // text and not on every later layout of the row.
                        qMUISpanTouchFixTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Layout layout = qMUISpanTouchFixTextView.getLayout();
                        // For example, a comment that would wrap to five lines is cut at three, so
                        // the last laid-out line reports ellipsized characters and the button is
                        // shown; a two-line comment reports none.
                        if (layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                            baseViewHolder.setGone(R.id.tv_show_all, true);
                            baseViewHolder.getView(R.id.tv_show_all).setOnClickListener(new OnSubClickListener() {
                                @Override
                                public void onSubClick(View view) {
                                    NewCommentAdapter.this.showFullCommentDialog(NewCommentAdapter.this.mContext, newCommentBean.getComment());
                                }
                            });
                            return;
                        }
                        // Holders are reused, so a row that showed the button for a long comment
                        // must hide it again when it is rebound to a short one.
                        baseViewHolder.setGone(R.id.tv_show_all, false);
                    }
                });
            }
        }, 50);
    }
}
