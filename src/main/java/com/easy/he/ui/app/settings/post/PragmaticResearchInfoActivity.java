/*
 * Fills the post-detail screen for a post that can have one adopted comment, which is shown in its
 * own adapter and added as a header above the latest comments. With an adopted comment, the adopt
 * buttons are removed from both the selected and latest lists. Otherwise only the post owner sees
 * them. Taps and long-presses on the adopted list store TYPE_ADOPT and the target row in fields
 * inherited from the base class before opening the input or the copy/delete menu.
 */
package com.easy.he.ui.app.settings.post;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.app.R;
import com.easy.he.adapter.CommentAdapter;
import com.easy.he.bean.CommentBean;
import com.easy.he.bean.PostBean;
import com.easy.he.global.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class PragmaticResearchInfoActivity extends BasePostInfoActivity {


    @Override
    protected void bindExtraInfo(PostBean post) {
        CommentBean acceptComment = post.getAcceptComment();
        if (acceptComment != null) {
            // Removing before adding keeps repeated binds from stacking duplicate headers.
            latestCommentAdapter.removeHeaderView(adoptHeaderView);
            latestCommentAdapter.addHeaderView(adoptHeaderView);
            // The adopted list always holds exactly this one comment.
            List<CommentBean> adoptDataList = new ArrayList<>();
            adoptDataList.add(acceptComment);
            adoptCommentAdapter.replaceData(adoptDataList);
            selectedCommentAdapter.removeAllAdoptBtn();
            latestCommentAdapter.removeAllAdoptBtn();
        } else if (post.getIsOwner() == 1) {
            selectedCommentAdapter.showAllAdoptBtn();
            latestCommentAdapter.showAllAdoptBtn();
        }
    }

    @Override
    protected void bindContent(PostBean post) {
        // The avatar URL is the storage base URL followed by the owner's image path.
        Glide.with(getActivity())
                .load(UrlConfig.ObsUrls.obsBaseUrl + post.getOwner().getUserImg())
                .apply(headOptions)
                .into(avatarView);
        authorView.setText(post.getOwner().getUserName());
    }

    @Override
    protected void initListener() {
        // Calling super first keeps the base class listeners and only adds those for the adopted
        // list.
        super.initListener();
        adoptCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean item = adoptCommentAdapter.getItem(position);
                // The reply prefix needs the sender's name, so comments without a fromUser are
                // ignored.
                if (item == null || item.getFromUser() == null) {
                    return;
                }
                commentType = CommentType.TYPE_ADOPT;
                // position here is the adopted comment's own row, used as the parent for the
                // reply.
                commentPosition = position;
                replyToCommentId = item.getCommentId();
                bottomInputView.extendView(String.format("回复  %s:", item.getFromUser().getUserName()));
            }
        });
        adoptCommentAdapter.setOnReplyItemClickListener(new CommentAdapter.OnReplyItemClickListener() {
            @Override
            public void onReplyItemClick(BaseQuickAdapter adapter, View view, int position, int commentIndex) {
                CommentBean replyBean = (CommentBean) adapter.getItem(position);
                if (replyBean == null || replyBean.getFromUser() == null) {
                    return;
                }
                commentType = CommentType.TYPE_ADOPT;
                // commentPosition takes the parent comment's index, under which the reply is
                // added. The long-click below also keeps the reply's index in replyPosition.
                commentPosition = commentIndex;
                replyToCommentId = replyBean.getCommentId();
                bottomInputView.extendView(String.format("回复  %s:", replyBean.getFromUser().getUserName()));
            }

            @Override
            public void onReplyItemLongClick(BaseQuickAdapter adapter, View view, int position, int commentIndex) {
                CommentBean replyComment = (CommentBean) adapter.getItem(position);
                if (replyComment == null) {
                    return;
                }
                commentType = CommentType.TYPE_ADOPT;
                // Marks the target as a reply rather than a top-level comment, with replyPosition
                // naming the reply inside the parent at commentIndex.
                topLevelComment = false;
                replyPosition = position;
                commentPosition = commentIndex;

                // Delete is offered only for replies where getIsOwner() is 1.
                if (replyComment.getIsOwner() == 1) {
                    buildCommentMenu(replyComment, "复制", "删除").show();
                } else {
                    buildCommentMenu(replyComment, "复制").show();
                }
            }
        });
        adoptCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean item = adoptCommentAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    // An endorse tap only records the list type and row, and sends no request
                    // here.
                    case R.id.llEndorse:
                        commentType = CommentType.TYPE_ADOPT;
                        itemPosition = position;
                        break;
                    default:
                        break;
                }
            }
        });
        adoptCommentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CommentBean item = (CommentBean) baseQuickAdapter.getItem(position);
                if (item == null) {
                    return true;
                }
                // The adopted comment itself only offers "copy", never delete, and the long-press
                // is always consumed.
                buildCommentMenu(item, "复制").show();
                return true;
            }
        });
    }
}
