/*
 * Looks up five required child views in a ConflictCompleteInfoFragment's root view and stores them
 * in its fields, then clears those fields again in unbind. The constructor must run before the
 * fragment reads any of these fields, and unbind may run only once.
 */
package com.easy.he.ui.app.settings.approval.dialogfragment.conflict;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.view.TitleContentInputView;
import com.easy.he.view.TitleSelectionView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ConflictCompleteInfoFragment_ViewBinding implements Unbinder {
  private ConflictCompleteInfoFragment target;

  public ConflictCompleteInfoFragment_ViewBinding(ConflictCompleteInfoFragment target,
      View source) {
    this.target = target;

    // typeView is bound from the id cardTypeView, not typeView; each lookup throws, naming the
    // field, if the id is missing or the view has another type.
    target.typeView = Utils.findRequiredViewAsType(source, R.id.cardTypeView, "field 'typeView'", TitleSelectionView.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.idView, "field 'idView'", TitleContentInputView.class);
    target.creditCodeView = Utils.findRequiredViewAsType(source, R.id.creditCodeView, "field 'creditCodeView'", TitleContentInputView.class);
    target.otherCardView = Utils.findRequiredViewAsType(source, R.id.otherCardView, "field 'otherCardView'", TitleContentInputView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    ConflictCompleteInfoFragment target = this.target;
    // The target reference is nulled before the fields, so a second unbind throws instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.idView = null;
    target.creditCodeView = null;
    target.otherCardView = null;
    target.confirmBtn = null;
  }
}
