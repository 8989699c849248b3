/*
 * Connects ReplyActivity's four @BindView fields to views in its layout, then clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType with the view id and field name.
 */
package com.easy.he.ui.app.settings.post;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.view.BottomInputView;
import com.easy.view.CustomToolBar;

public class ReplyActivity_ViewBinding implements Unbinder {
  private ReplyActivity target;

  public ReplyActivity_ViewBinding(ReplyActivity target) {
    // Without a root view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReplyActivity_ViewBinding(ReplyActivity target, View source) {
    this.target = target;

    // Each field is filled by a required lookup that also checks the view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.bottomInputView = Utils.findRequiredViewAsType(source, R.id.bottomInputView, "field 'bottomInputView'", BottomInputView.class);
  }

  @Override
  public void unbind() {
    ReplyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvList = null;
    target.swipeLayout = null;
    target.bottomInputView = null;
  }
}
