/*
 * Connects each annotated view field of BasePublishActivity to its view in the layout and clears
 * them again. The constructors look up every id under a root view, the window's decor view by
 * default, and fail during lookup when a required view is missing or has another type. unbind
 * nulls all fields and may run only once per binding.
 */
package com.easy.he.ui.app.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.ContentEditLayout;
import com.easy.view.pickgridview.PickGridView;

public class BasePublishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from binding until unbind; a null value marks a binding already cleared.
   */
  private BasePublishActivity target;

  public BasePublishActivity_ViewBinding(BasePublishActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set for the
    // lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public BasePublishActivity_ViewBinding(BasePublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the requested class;
    // the quoted field name is used in that error message.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", ContentEditLayout.class);
    target.llBiao = Utils.findRequiredViewAsType(source, R.id.cel_biao, "field 'llBiao'", LinearLayout.class);
    target.mEtBiao = Utils.findRequiredViewAsType(source, R.id.et_biao, "field 'mEtBiao'", ContentEditLayout.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", ContentEditLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
    target.mPgvPics = Utils.findRequiredViewAsType(source, R.id.pgv_pic, "field 'mPgvPics'", PickGridView.class);
    target.cbOriginal = Utils.findRequiredViewAsType(source, R.id.cb_original, "field 'cbOriginal'", CheckBox.class);
    target.mTvResPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_res_post_title, "field 'mTvResPostTitle'", TextView.class);
    target.mTvResPostContent = Utils.findRequiredViewAsType(source, R.id.tv_res_post_content, "field 'mTvResPostContent'", TextView.class);
    target.mCvPublish = Utils.findRequiredViewAsType(source, R.id.cv_publish, "field 'mCvPublish'", CardView.class);
    target.mLlResPost = Utils.findRequiredViewAsType(source, R.id.ll_res_post, "field 'mLlResPost'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasePublishActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view fields are null, which code such as the mLlRoot check in
    // closeWithAnimation can detect.
    target.mLlRoot = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mEtTitle = null;
    target.llBiao = null;
    target.mEtBiao = null;
    target.mEtMoney = null;
    target.mEtContent = null;
    target.mTvTextNum = null;
    target.mPgvPics = null;
    target.cbOriginal = null;
    target.mTvResPostTitle = null;
    target.mTvResPostContent = null;
    target.mCvPublish = null;
    target.mLlResPost = null;
  }
}
