/*
 * Binds the list and refresh layout of AbsRefreshLoadLogicFragment from a root view the caller
 * supplies, since there is no constructor that finds a window. unbind nulls the fields.
 */
package com.easy.he.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.easy.app.R;

public class AbsRefreshLoadLogicFragment_ViewBinding implements Unbinder {
  private AbsRefreshLoadLogicFragment target;

  public AbsRefreshLoadLogicFragment_ViewBinding(
      AbsRefreshLoadLogicFragment target,
      View source) {
    this.target = target;

    target.mRvContent = Utils
        .findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'",
            RecyclerView.class);
    target.mSwipeRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.swipe_refresh_layout,
            "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AbsRefreshLoadLogicFragment target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mSwipeRefreshLayout = null;
  }
}
