/*
 * Binds MainSearchPostActivity's search box, cancel button and tab layout by view id through
 * Butter Knife, and throws if a required view is missing. unbind clears those fields. The
 * one-argument constructor searches the activity's whole decor view.
 */
package com.easy.he.ui.app.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.smartsearch.SmartSearchEdit;
import com.google.android.material.tabs.TabLayout;

public class MainSearchPostActivity_ViewBinding implements Unbinder {
    private MainSearchPostActivity target;

    public MainSearchPostActivity_ViewBinding(MainSearchPostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainSearchPostActivity_ViewBinding(MainSearchPostActivity target, View source) {
        this.target = target;

        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", SmartSearchEdit.class);
        target.cancelBtn = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MainSearchPostActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.cancelBtn = null;
        target.mTabs = null;
    }
}
