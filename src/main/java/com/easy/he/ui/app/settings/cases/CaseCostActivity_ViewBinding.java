/*
 * Binds the four view fields of CaseCostActivity by id and releases them in unbind, following
 * ButterKnife's binding pattern.
 */
package com.easy.he.ui.app.settings.cases;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;

public class CaseCostActivity_ViewBinding implements Unbinder {
  private CaseCostActivity target;

  public CaseCostActivity_ViewBinding(CaseCostActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CaseCostActivity_ViewBinding(CaseCostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in the message.
    target.BtAdd = Utils.findRequiredViewAsType(source, R.id.Bt_add, "field 'BtAdd'", CardView.class);
    target.TvAllcost = Utils.findRequiredViewAsType(source, R.id.tv_allcost, "field 'TvAllcost'", TextView.class);
    target.TvCaseName = Utils.findRequiredViewAsType(source, R.id.tv_case_name, "field 'TvCaseName'", TextView.class);
    target.RvInvoiceList = Utils.findRequiredViewAsType(source, R.id.rv_InvoiceList, "field 'RvInvoiceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CaseCostActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.BtAdd = null;
    target.TvAllcost = null;
    target.TvCaseName = null;
    target.RvInvoiceList = null;
  }
}
