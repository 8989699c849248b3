package com.easy.he.ui.app.settings.approval;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.view.CustomToolBar;
import com.luck.picture.lib.R;

/**
 * Assigns the detail screen's toolbar from the given root view, or from the window's decor view
 * when no root is passed, and clears it on unbind.
 */
public class CaseDetailActivity_ViewBinding implements Unbinder {
    private CaseDetailActivity activity;

    public CaseDetailActivity_ViewBinding(CaseDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CaseDetailActivity_ViewBinding(CaseDetailActivity activity, View source) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
        CaseDetailActivity activity = this.activity;
        // Unbinding twice throws, because the first call set the activity to null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.toolbar = null;
    }
}
