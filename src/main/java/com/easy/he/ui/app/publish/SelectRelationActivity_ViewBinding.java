/*
 * ButterKnife binding that finds the headerNav toolbar in the given view, defaulting to the
 * window's decor view, and clears it again on unbind.
 */
package com.easy.he.ui.app.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.CustomToolBar;

public class SelectRelationActivity_ViewBinding implements Unbinder {
  private SelectRelationActivity target;

  public SelectRelationActivity_ViewBinding(SelectRelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRelationActivity_ViewBinding(SelectRelationActivity target, View source) {
    this.target = target;

    target.headerNav = Utils.findRequiredViewAsType(source, R.id.headerNav, "field 'headerNav'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    SelectRelationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerNav = null;
  }
}
