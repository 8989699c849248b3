/*
 * Looks up the fragment's title TextView and list RecyclerView by id in the given root view and
 * assigns them to the fragment's fields. unbind() later clears those fields and the stored target.
 */
package com.easy.he.ui.app.settings.approval.dialogfragment.conflict;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.easy.app.R;

public class ConflictWaitDoneFragment_ViewBinding implements Unbinder {
  private ConflictWaitDoneFragment target;

  public ConflictWaitDoneFragment_ViewBinding(ConflictWaitDoneFragment target, View source) {
    this.target = target;

    // Both lookups are required: Utils.findRequiredViewAsType throws if the id is missing from the
    // layout or the view is not of the requested type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConflictWaitDoneFragment target = this.target;
    // A second unbind() finds the target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
  }
}
