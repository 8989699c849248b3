/*
 * Publish screen for a cooperation-request post. It shows the case-amount row and the fee field,
 * prefills them when an existing post is being edited, and turns the form into request parameters.
 * Tapping the relation row either opens SelectRelationActivity to pick a post or, when a post is
 * already linked, offers to unlink it. createParams checks each field in turn and returns null on
 * the first failure, so a null result means nothing should be sent.
 */
package com.easy.he.ui.app.publish;

import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.app.KeyboardUtils;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.global.HeGlobal;
import com.lzy.okgo.model.HttpParams;

public class PublishResActivity extends BasePublishActivity {
    @Override
    protected void onRelationClick(View view) {
        // With nothing linked, the tap starts post selection under request code 1001. The keyboard
        // is hidden first in both branches.
        if (relatedPost == null) {
            KeyboardUtils.hideSoftInput(this);
            startActivityForResult(SelectRelationActivity.newIntentSelectPost(PublishResActivity.this), 1001);
        } else {
            KeyboardUtils.hideSoftInput(this);
            new MaterialDialog.Builder(PublishResActivity.this)
                    .title("关联帖子")
                    .content("是否取消关联")
                    .positiveText("取消关联")
                    .negativeText("再想想")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Clearing relatedPost makes createParams send an empty toPostsId, and
                            // the next tap opens selection again. The label goes back to the
                            // placeholder prompt.
                            relatedPost = null;
                            mTvResPostContent.setText("请选择(可选)");
                        }
                    })
                    .show();
        }
    }

    @Override
    protected String getRelationTitle() {
        return String.format("关联到%s", getString(R.string.app_title_2));
    }

    @Override
    protected void initExtra() {
        llBiao.setVisibility(View.VISIBLE);
        mEtMoney.setVisibility(View.VISIBLE);
        mEtBiao.setEditInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // This runs only in edit mode. A published amount carries the two-character unit that
        // createParams appends, so "12.5万元" comes back into the field as "12.5".
        if(editPost!=null){
            String lawCaseAmount=editPost.getLawCaseAmount();
            if(!StringUtils.isEmpty(lawCaseAmount)){
                // strip the two-character unit suffix added when publishing
                mEtBiao.setEditText(lawCaseAmount.substring(0,lawCaseAmount.length()-2));
            }

            mEtMoney.setEditText(editPost.getCollaborateAmount());

        }
    }

    @Override
    protected HttpParams createParams(boolean isOpen, final String images) {


        // Any NullPointerException raised while reading the fields or the login user is logged,
        // and the method then returns null, the same result as a failed check.
        try {
            final String title = mEtTitle.getEditText();
            if (StringUtils.isEmpty(title)) {
                ToastUtils.makeText("请输入标题");
                return null;
            }
            // Limits count characters with String.length(): a 51-character title is refused and a
            // 50-character one passes. The two amount fields may be empty but share the same cap.
            if (mEtTitle.getEditText().length() > 50) {
                ToastUtils.makeText("标题不能超过50个字");
                return null;
            }
            if (mEtBiao.getEditText().length() > 50) {
                ToastUtils.makeText("案件标的额不能超过50个字");
                return null;
            }

            if (mEtMoney.getEditText().length() > 50) {
                ToastUtils.makeText("合作费用不能超过50个字");
                return null;
            }

            final String content = mEtContent.getText().toString();
            if (StringUtils.isEmpty(content)) {
                ToastUtils.makeText("请输入内容");
                return null;
            }


            boolean finalIsOpen = isOpen;
            HttpParams params = new HttpParams();
            params.put("userId", HeGlobal.getLoginBean().getUser().getUserId());
            params.put("type", postType);
            params.put("title", title);
            params.put("images", images);
            // An empty amount is sent as an empty string with no unit. Otherwise the unit is
            // appended, so 12.5 is sent as "12.5万元".
            if (StringUtils.isEmpty(mEtBiao.getEditText())) {
                params.put("lawCaseAmount", "");
            } else {
                params.put("lawCaseAmount", mEtBiao.getEditText() + "万元");
            }
            params.put("collaborateAmount",mEtMoney.getEditText());

            // The flag is sent as "1" or "0". toPostsId falls back to an empty string when no post
            // is linked, and postsId does the same when this is a new post rather than an edit.
            params.put("isOpen",  finalIsOpen ? "1" : "0");
            params.put("toPostsId", relatedPost != null ? relatedPost.getPostsId()
                    : "");
            params.put("content", content);
            params.put("postsId", editPost != null ? editPost.getPostsId()
                    : "");

            return params;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected String getTitleText() {
        return "求合作";
    }
}
