/*
 * Connects ConflictCustomerFragment's ViewStub and select-all checkbox to views found by id in its
 * root view, and clears them again on unbind. The parent binding handles the base class fields.
 */
package com.easy.he.ui.app.settings.approval;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.easy.he.base.AbsRefreshLoadLogicFragment_ViewBinding;
import com.gyf.barlibrary.R;

public class ConflictCustomerFragment_ViewBinding extends AbsRefreshLoadLogicFragment_ViewBinding {
    private ConflictCustomerFragment target;

    public ConflictCustomerFragment_ViewBinding(ConflictCustomerFragment target, View source) {
        super(target, source);

        this.target = target;

        target.bottomView = Utils.findRequiredViewAsType(source, R.id.view_stub_bottom, "field 'bottomView'", ViewStub.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ConflictCustomerFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomView = null;
        target.checkbox = null;

        super.unbind();
    }
}
