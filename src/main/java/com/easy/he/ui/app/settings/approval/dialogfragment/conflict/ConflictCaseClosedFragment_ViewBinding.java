/*
 * Binds the four views of ConflictCaseClosedFragment from the source view when constructed and
 * clears them again in unbind. The first unbind sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.easy.he.ui.app.settings.approval.dialogfragment.conflict;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.view.TitleContentInputView;
import com.easy.he.view.TitleSelectionView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ConflictCaseClosedFragment_ViewBinding implements Unbinder {
  private ConflictCaseClosedFragment target;

  public ConflictCaseClosedFragment_ViewBinding(ConflictCaseClosedFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or
    // belongs to a view of another type.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TitleSelectionView.class);
    target.detailResultView = Utils.findRequiredViewAsType(source, R.id.detailResultView, "field 'detailResultView'", TitleSelectionView.class);
    target.reportView = Utils.findRequiredViewAsType(source, R.id.reportView, "field 'reportView'", TitleContentInputView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    ConflictCaseClosedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so that a repeated unbind is detected.
    this.target = null;

    target.timeView = null;
    target.detailResultView = null;
    target.reportView = null;
    target.confirmBtn = null;
  }
}
