/*
 * Binds MailListActivity's three view fields by resource id and clears them again. The
 * one-argument constructor searches the activity window's decor view; unbind nulls every field and
 * the target, so calling unbind a second time throws IllegalStateException.
 */
package com.easy.he.ui.app.settings.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class MailListActivity_ViewBinding implements Unbinder {
  private MailListActivity target;

  @UiThread
  public MailListActivity_ViewBinding(MailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailListActivity_ViewBinding(MailListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, instead of leaving a null field.
    target.rvMailList = Utils.findRequiredViewAsType(source, R.id.rv_mail_list, "field 'rvMailList'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tv_side_bar_hint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMailList = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
