/*
 * Binds the activity's toolbar field from the view tree and clears it on unbind; the one-argument
 * constructor searches from the window's decor view.
 */
package com.easy.he.ui.app.settings.cases;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.view.CustomToolBar;
import com.luck.picture.lib.R;

public class CaseListActivity_ViewBinding implements Unbinder {
  private CaseListActivity target;

  public CaseListActivity_ViewBinding(CaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaseListActivity_ViewBinding(CaseListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    CaseListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
