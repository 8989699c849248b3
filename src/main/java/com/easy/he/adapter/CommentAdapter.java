package com.easy.he.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.DensityUtils;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.he.bean.CommentBean;
import com.easy.he.global.UrlConfig;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.fyj.easylinkingutils.listener.OnSubClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Rows are comments. The public methods take data-list indexes and add the header count when
 * notifying, because adapter positions include header rows.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    private Activity activity;
    private RequestOptions glideOptions;
    private OnReplyItemClickListener onReplyItemClickListener;
    private boolean showAdoptBtn;

    public CommentAdapter(Activity activity) {
        super(R.layout.item_comment);
        this.activity = activity;
        // The same drawable serves as placeholder and error image, so a failed avatar load looks
        // the same as one still loading.
        this.glideOptions = new RequestOptions().placeholder(R.drawable.default_user_head_icon).error(R.drawable.default_user_head_icon);
        ContextCompat.getColor(this.activity, R.color.main_color);
        Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_action_view_img);
        drawable.setBounds(0, 0, DensityUtils.dp2px(this.activity, 16.0F), DensityUtils.dp2px(this.activity, 13.0F));
        new ImageSpan(drawable, 1);
    }

    private void showFullCommentDialog(Context context, String comment) {
        new QMUIDialog.MessageDialogBuilder(context).setTitle("全部评论内容").setMessage(comment).addAction("取消", (dialog, index) -> dialog.dismiss()).show();
    }

    /**
     * Appends a reply to the comment at data index commentIndex and raises its count by one. When
     * getItem yields null for commentIndex, nothing changes. For example, with one header and
     * commentIndex = 2, adapter position 3 is refreshed.
     */
    public void addReplyData(int commentIndex, CommentBean reply) {
        CommentBean comment = getItem(commentIndex);
        if (comment == null) {
            return;
        }
        comment.setCommentNum(comment.getCommentNum() + 1);
        comment.getReplyComments().add(reply);
        notifyItemChanged(getHeaderLayoutCount() + commentIndex);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentBean commentBean) {
        commentBean.getCommentId();
        // The avatar URL is the OBS base URL followed by the user's image path after
        // StringUtils.removeEmpty.
        Glide.with(baseViewHolder.itemView.getContext()).load(UrlConfig.ObsUrls.obsBaseUrl + StringUtils.removeEmpty(commentBean.getFromUser().getUserImg())).apply(this.glideOptions).into((ImageView) baseViewHolder.getView(R.id.iv_head));
        // Child clicks registered here go to the adapter's item-child click listener.
        baseViewHolder.setText(R.id.tv_name, commentBean.getFromUser().getUserName()).setText(R.id.tv_time, TimeUtils.milliseconds2String(commentBean.getCreatedAt(), TimeUtils.DATE_FORMAT)).addOnClickListener(R.id.tv_adopt).setGone(R.id.tv_adopt, this.showAdoptBtn);
        // 回复 and a tap or long press on one of the replies go to the reply listener, with this
        // comment's data index last.
        baseViewHolder.getView(R.id.tv_reply).setOnClickListener(v -> this.onReplyItemClickListener.onReplyItemClick(this, v, getData().indexOf(commentBean), getData().indexOf(commentBean)));
        PostReplyAdapter replyAdapter = new PostReplyAdapter(this.activity);
        replyAdapter.setNewData(commentBean.getReplyComments());
        replyAdapter.setOnItemClickListener((adapter, view, position) -> this.onReplyItemClickListener.onReplyItemClick(adapter, view, position, getData().indexOf(commentBean)));
        replyAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            this.onReplyItemClickListener.onReplyItemLongClick(adapter, view, position, getData().indexOf(commentBean));
            return true;
        });
        RecyclerView replies = baseViewHolder.getView(R.id.rv_reply);
        replies.setLayoutManager(new LinearLayoutManager(this.activity));
        replies.setAdapter(replyAdapter);
        QMUISpanTouchFixTextView qMUISpanTouchFixTextView = (QMUISpanTouchFixTextView) baseViewHolder.getView(R.id.tv_content);
        qMUISpanTouchFixTextView.setMovementMethodDefault();
        qMUISpanTouchFixTextView.setNeedForceEventToParent(true);
        // The three-line cap here decides when the text is ellipsized and the button below shows.
        qMUISpanTouchFixTextView.setMaxLines(3);
        qMUISpanTouchFixTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Once laid out, show the "full text" button only if the comment needs more than three lines
        qMUISpanTouchFixTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                qMUISpanTouchFixTextView.setText(commentBean.getComment());
                qMUISpanTouchFixTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on the first layout, so it runs once per
                        // bind. Otherwise, rebinding a reused holder would stack listeners that
                        // fire on every layout pass.
                        qMUISpanTouchFixTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Layout layout = qMUISpanTouchFixTextView.getLayout();
                        if (layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                            // setGone's flag means visible: true shows the button and false
                            // removes it. The else branch matters because a reused holder may
                            // still show the button from a longer comment.
                            baseViewHolder.setGone(R.id.tv_show_all, true);
                            // The click listener is replaced on every long bind, so the dialog
                            // always shows the comment of the row now bound.
                            baseViewHolder.getView(R.id.tv_show_all).setOnClickListener(new OnSubClickListener() {
                                @Override
                                public void onSubClick(View view) {
                                    CommentAdapter.this.showFullCommentDialog(CommentAdapter.this.mContext, commentBean.getComment());
                                }
                            });
                            return;
                        }
                        baseViewHolder.setGone(R.id.tv_show_all, false);
                    }
                });
            }
        }, 50);
    }

    /**
     * commentIndex is the data index, isLike the like flag and likeNum the new like count, all
     * stored as given. A missing item is ignored.
     */
    public void changeLikeState(int commentIndex, int isLike, int likeNum) {
        CommentBean commentBean = getItem(commentIndex);
        if (commentBean != null) {
            commentBean.setIsLike(isLike);
            commentBean.setLikeNum(likeNum);
            notifyItemChanged(getHeaderLayoutCount() + commentIndex);
        }
    }

    /**
     * Hides the adopt button; rows are rebound only when the adapter reports any rows, headers
     * included.
     */
    public void removeAllAdoptBtn() {
        this.showAdoptBtn = false;
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * commentIndex must be a valid data index, or List.remove throws before anything is notified.
     */
    public void removeComment(int commentIndex) {
        getData().remove(commentIndex);
        notifyItemRemoved(commentIndex + getHeaderLayoutCount());
    }

    /**
     * replyIndex indexes the comment's reply list and must be valid. The count is lowered before
     * the reply is removed.
     */
    public void removeReplyData(int commentIndex, int replyIndex) {
        CommentBean commentBean = getItem(commentIndex);
        if (commentBean == null) {
            return;
        }
        commentBean.setCommentNum(commentBean.getCommentNum() - 1);
        commentBean.getReplyComments().remove(replyIndex);
        notifyItemChanged(getHeaderLayoutCount() + commentIndex);
    }

    public void setOnReplyItemClickListener(OnReplyItemClickListener onReplyItemClickListener) {
        this.onReplyItemClickListener = onReplyItemClickListener;
    }

    /**
     * Shows the adopt button on every row; like removeAllAdoptBtn, this only forces a full rebind
     * when there is at least one row.
     */
    public void showAllAdoptBtn() {
        this.showAdoptBtn = true;
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    public interface OnReplyItemClickListener {
        void onReplyItemClick(BaseQuickAdapter adapter, View view, int position, int commentIndex);

        void onReplyItemLongClick(BaseQuickAdapter adapter, View view, int position, int commentIndex);
    }
}
