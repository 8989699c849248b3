/*
 * Finds the toolbar, case-name text, content list and upload button by id under a root view and
 * assigns them to the activity's fields. unbind() sets each field back to null.
 */
package com.easy.he.ui.app.settings.cases;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.view.CustomToolBar;
import com.luck.picture.lib.R;

public class AddContractActivity_ViewBinding implements Unbinder {
  private AddContractActivity target;

  /**
   * The activity's window decor view serves as the root for every lookup.
   */
  public AddContractActivity_ViewBinding(AddContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddContractActivity_ViewBinding(AddContractActivity target, View source) {
    this.target = target;

    // Each lookup is required and throws if the view is missing or has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.tvCaseName = Utils.findRequiredViewAsType(source, R.id.tv_case_name, "field 'tvCaseName'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
  }

  @Override
  public void unbind() {
    AddContractActivity target = this.target;
    // Calling unbind() a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCaseName = null;
    target.rvContent = null;
    target.tvUpload = null;
  }
}
