/*
 * Binds the five annotated views of UserInfoActivity by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view; each lookup fails if the id is
 * missing or the view has another type.
 */
package com.easy.he.ui.app.settings.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.ContentDisplayLayout;
import com.github.siyamed.shapeimageview.CircularImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // The description string names the field in the failure message of that lookup.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircularImageView.class);
    target.mLlImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'mLlImage'", LinearLayout.class);
    target.mVdlName = Utils.findRequiredViewAsType(source, R.id.vdl_name, "field 'mVdlName'", ContentDisplayLayout.class);
    target.mVdlAddr = Utils.findRequiredViewAsType(source, R.id.vdl_addr, "field 'mVdlAddr'", ContentDisplayLayout.class);
    target.mVdlTel = Utils.findRequiredViewAsType(source, R.id.vdl_tel, "field 'mVdlTel'", ContentDisplayLayout.class);
  }

  /**
   * Clearing target before the fields makes a second unbind throw instead of running again.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mLlImage = null;
    target.mVdlName = null;
    target.mVdlAddr = null;
    target.mVdlTel = null;
  }
}
