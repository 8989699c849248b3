/*
 * Binds AddressBookFragment's refresh layout, list, mechanism button and search field to views
 * under the given root view, and nulls them on unbind. The caller supplies the fragment's inflated
 * root, because a fragment has no window to search.
 */
package com.easy.he.ui.app.settings.room;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  @UiThread
  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or has a different view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvMobile = Utils.findRequiredViewAsType(source, R.id.rvMobile, "field 'rvMobile'", RecyclerView.class);
    target.mechanismBtn = Utils.findRequiredViewAsType(source, R.id.mechanismBtn, "field 'mechanismBtn'", TextView.class);
    target.smartSearchEdit = Utils.findRequiredViewAsType(source, R.id.smartSearchEdit, "field 'smartSearchEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvMobile = null;
    target.mechanismBtn = null;
    // The fragment's fields are nulled after this, so a listener that still uses them would hit a
    // NullPointerException.
    target.smartSearchEdit = null;
  }
}
