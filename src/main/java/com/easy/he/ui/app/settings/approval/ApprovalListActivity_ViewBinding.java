/*
 * Binds ApprovalListActivity's ten view fields by id through Butter Knife, casting each one to its
 * declared type and throwing if a view is absent or of the wrong type. unbind sets the same fields
 * back to null. The search close button is looked up by an id from the com.gyf.barlibrary resource
 * class instead of the app's own R, as the activity field's annotation names it. The one-argument
 * constructor searches the activity's decor view, so it needs the content view to be set already.
 */
package com.easy.he.ui.app.settings.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.smartsearch.SmartSearchEdit;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ApprovalListActivity_ViewBinding implements Unbinder {
    private ApprovalListActivity target;

    public ApprovalListActivity_ViewBinding(ApprovalListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApprovalListActivity_ViewBinding(ApprovalListActivity target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", QMUITabSegment.class);
        target.tvFilterOne = Utils.findRequiredViewAsType(source, R.id.tvFilterOne, "field 'tvFilterOne'", TextView.class);
        target.tvFilterTwo = Utils.findRequiredViewAsType(source, R.id.tvFilterTwo, "field 'tvFilterTwo'", TextView.class);
        target.tvFilterThree = Utils.findRequiredViewAsType(source, R.id.tvFilterThree, "field 'tvFilterThree'", TextView.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", TextView.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", SmartSearchEdit.class);
        // Uses the library resource id named in the activity's @BindView, so the layout must
        // contain a TextView with that id or this call throws.
        target.searchCloseBtn = Utils.findRequiredViewAsType(source, com.gyf.barlibrary.R.id.search_close_btn, "field 'searchCloseBtn'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ApprovalListActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once unbound.
        target.tab = null;
        target.tvFilterOne = null;
        target.tvFilterTwo = null;
        target.tvFilterThree = null;
        target.searchBtn = null;
        target.llFilter = null;
        target.searchEdit = null;
        target.searchCloseBtn = null;
        target.llSearch = null;
        target.viewpager = null;
    }
}
