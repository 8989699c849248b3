/*
 * Looks up five required child views in a ConflictFragment's root view and stores them in its
 * fields, then clears them in unbind. The constructor must run before the fragment touches these
 * fields, and unbind may run only once.
 */
package com.easy.he.ui.app.settings.approval.dialogfragment.conflict;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.view.TitleContentInputView;
import com.easy.he.view.TitleSelectionView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ConflictFragment_ViewBinding implements Unbinder {
  private ConflictFragment target;

  public ConflictFragment_ViewBinding(ConflictFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view has another type.
    target.typeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'typeView'", TitleSelectionView.class);
    target.typeDetailView = Utils.findRequiredViewAsType(source, R.id.typeDetailView, "field 'typeDetailView'", TitleSelectionView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rlTip, "field 'rlTip'", RelativeLayout.class);
    target.otherReasonView = Utils.findRequiredViewAsType(source, R.id.otherReasonView, "field 'otherReasonView'", TitleContentInputView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    ConflictFragment target = this.target;
    // The target reference is nulled before the fields, so a repeated unbind throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.typeDetailView = null;
    target.rlTip = null;
    target.otherReasonView = null;
    target.confirmBtn = null;
  }
}
