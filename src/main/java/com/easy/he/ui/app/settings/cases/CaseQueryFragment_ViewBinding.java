/*
 * Looks up each of the query form's seven view fields by its layout id, checks its type, and
 * clears all of them on unbind. The lookup runs against the given source view. A missing or
 * wrongly typed view fails at bind time with the field name in the message, rather than showing up
 * later as a null.
 */
package com.easy.he.ui.app.settings.cases;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.ContentDisplayLayout;
import com.easy.view.ContentEditLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CaseQueryFragment_ViewBinding implements Unbinder {
  private CaseQueryFragment target;

  /**
   * There is no one-argument form here, so the caller must supply the view to search.
   */
  public CaseQueryFragment_ViewBinding(CaseQueryFragment target, View source) {
    this.target = target;

    target.layoutApproveTime = Utils.findRequiredViewAsType(source, R.id.layout_approveTime, "field 'layoutApproveTime'", ContentDisplayLayout.class);
    target.layoutAcceptTime = Utils.findRequiredViewAsType(source, R.id.layout_acceptTime, "field 'layoutAcceptTime'", ContentDisplayLayout.class);
    target.layoutCaseNumber = Utils.findRequiredViewAsType(source, R.id.layout_caseNumber, "field 'layoutCaseNumber'", ContentEditLayout.class);
    target.layoutClient = Utils.findRequiredViewAsType(source, R.id.layout_client, "field 'layoutClient'", ContentEditLayout.class);
    target.layoutLitigant = Utils.findRequiredViewAsType(source, R.id.layout_litigant, "field 'layoutLitigant'", ContentEditLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", QMUIRoundButton.class);
    target.queryBtn = Utils.findRequiredViewAsType(source, R.id.queryBtn, "field 'queryBtn'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    CaseQueryFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutApproveTime = null;
    target.layoutAcceptTime = null;
    target.layoutCaseNumber = null;
    target.layoutClient = null;
    target.layoutLitigant = null;
    target.cancelBtn = null;
    target.queryBtn = null;
  }
}
