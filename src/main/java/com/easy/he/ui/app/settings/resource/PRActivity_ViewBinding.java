/*
 * Binds PRActivity's toolbar by id and nulls it in unbind. When only the activity is given, the
 * search starts at the window's decor view. A missing or wrongly typed view makes the lookup fail,
 * and calling unbind twice throws IllegalStateException.
 */
package com.easy.he.ui.app.settings.resource;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.CustomToolBar;

/**
 * 我发布的 / 我响应的
 */

public class PRActivity_ViewBinding implements Unbinder {
  private PRActivity target;

  public PRActivity_ViewBinding(PRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PRActivity_ViewBinding(PRActivity target, View source) {
    this.target = target;

    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.mCustomToolBar, "field 'mCustomToolBar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    PRActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCustomToolBar = null;
  }
}
