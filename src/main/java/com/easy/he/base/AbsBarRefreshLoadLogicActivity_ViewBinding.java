/*
 * Binds the toolbar, list and refresh layout of AbsBarRefreshLoadLogicActivity by id for
 * ButterKnife, and nulls them again on unbind. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.easy.he.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.view.CustomToolBar;
import com.luck.picture.lib.R;

public class AbsBarRefreshLoadLogicActivity_ViewBinding implements Unbinder {
  private AbsBarRefreshLoadLogicActivity target;

  public AbsBarRefreshLoadLogicActivity_ViewBinding(
      AbsBarRefreshLoadLogicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbsBarRefreshLoadLogicActivity_ViewBinding(
      AbsBarRefreshLoadLogicActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils
        .findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
            CustomToolBar.class);
    target.mRvContent = Utils
        .findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'",
            RecyclerView.class);
    target.mSwipeRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.swipe_refresh_layout,
            "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AbsBarRefreshLoadLogicActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.mToolbar = null;
    target.mRvContent = null;
    target.mSwipeRefreshLayout = null;
  }
}
