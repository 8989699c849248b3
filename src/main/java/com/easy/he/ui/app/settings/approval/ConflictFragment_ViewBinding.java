/*
 * Binds ConflictFragment's tag-bar buttons, tag layouts, select-all button and bottom ViewStub to
 * views found by id, and clears them in unbind. Every lookup is required, so the layout must
 * contain each id. The parent binding handles the base class fields.
 */
package com.easy.he.ui.app.settings.approval;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.base.AbsRefreshLoadLogicFragment_ViewBinding;

public class ConflictFragment_ViewBinding extends AbsRefreshLoadLogicFragment_ViewBinding {
    private ConflictFragment target;

    public ConflictFragment_ViewBinding(ConflictFragment target, View source) {
        super(target, source);

        this.target = target;

        // Lookups run against the views present at bind time. The bottom bar's buttons with the
        // same ids exist only after the stub inflates, and ConflictFragment looks them up on its
        // own.
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", TextView.class);
        target.centerBtn = Utils.findRequiredViewAsType(source, R.id.centerBtn, "field 'centerBtn'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
        target.rlTag = Utils.findRequiredViewAsType(source, R.id.rlTag, "field 'rlTag'", RelativeLayout.class);
        target.selectedAllBtn = Utils.findRequiredViewAsType(source, R.id.selectedAllBtn, "field 'selectedAllBtn'", TextView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.view_stub_bottom, "field 'bottomView'", ViewStub.class);
    }

    @Override
    public void unbind() {
        ConflictFragment target = this.target;
        // A second unbind throws, because target is set to null first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBtn = null;
        target.centerBtn = null;
        target.rightBtn = null;
        target.llTag = null;
        target.rlTag = null;
        target.selectedAllBtn = null;
        target.bottomView = null;

        super.unbind();
    }
}
