/*
 * Assigns the detail list and the bottom ViewStub from the fragment's root view, and sets both
 * back to null on unbind.
 */
package com.easy.he.ui.app.settings.approval;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.easy.app.R;

public class CaseDetailFragment_ViewBinding implements Unbinder {
  private CaseDetailFragment fragment;

  public CaseDetailFragment_ViewBinding(CaseDetailFragment fragment, View source) {
    this.fragment = fragment;
    fragment.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    fragment.bottomView = Utils.findRequiredViewAsType(source, R.id.view_stub_bottom, "field 'bottomView'", ViewStub.class);
  }

  @Override
  public void unbind() {
    CaseDetailFragment fragment = this.fragment;
    // A second unbind throws, because the first call set the fragment to null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rvDetail = null;
    fragment.bottomView = null;
  }
}
