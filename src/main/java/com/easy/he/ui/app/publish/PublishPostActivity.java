/*
 * Publish screen for post types 2 and 10: it validates the title, builds the request parameters
 * with the amount fields left empty, and lets the user link or unlink one related post.
 */
package com.easy.he.ui.app.publish;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.app.StringUtils;
import com.easy.he.global.HeGlobal;
import com.lzy.okgo.model.HttpParams;

public class PublishPostActivity extends BasePublishActivity {
    /**
     * Returns null with a toast when the title is empty or longer than 50 characters, and null
     * without a toast when reading a field or the login user throws NullPointerException.
     */
    @Override
    protected HttpParams createParams(boolean isOpen, String images) {
        try {
            String title = mEtTitle.getEditText();
            if (StringUtils.isEmpty(title)) {
                ToastUtils.makeText("请输入标题");
                return null;
            }
            if (mEtTitle.getEditText().length() > 50) {
                ToastUtils.makeText("标题不能超过50个字");
                return null;
            }
            String content = mEtContent.getText().toString();

            HttpParams params = new HttpParams();
            params.put("userId", HeGlobal.getLoginBean().getUser().getUserId());
            params.put("type", postType);
            params.put("title", title);

            params.put("images", images);
            // Both amount fields are sent empty for this post kind.
            params.put("lawCaseAmount", "");
            params.put("collaborateAmount", "");
            // Visibility is sent as 1 for public and 0 otherwise.
            params.put("isOpen", isOpen ? "1" : "0");
            // toPostsId is empty without a linked post, and postsId below is empty when creating
            // rather than editing.
            params.put("toPostsId", relatedPost != null ? relatedPost.getPostsId() : "");

            params.put("content", content);
            params.put("postsId", editPost != null ? editPost.getPostsId() : "");
            return params;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected String getTitleText() {
        return "求探讨";
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected String getRelationTitle() {
        return String.format("关联到%s", getString(R.string.cooperate));
    }

    @Override
    protected void onRelationClick(View v) {
        // With no link, the selector opens under request 1001, handled by the base
        // onActivityResult; with a link, a dialog offers to remove it and resets the label.
        if (relatedPost == null) {
            startActivityForResult(SelectRelationActivity.newIntentSelectRes(getActivity()), 1001);
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title("关联资源")
                    .content("是否取消关联")
                    .positiveText("取消关联")
                    .negativeText("再想想").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    relatedPost = null;
                    mTvResPostContent.setText("请选择(可选)");
                }
            })
                    .show();
        }
    }
}
