/*
 * Binds four view fields of a BasePostInfoActivity to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root view. Each lookup throws if the view is missing or has the wrong type.
 * The held target reference makes unbind work only once.
 */
package com.easy.he.ui.app.settings.post;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.view.BottomInputView;
import com.easy.view.CustomToolBar;

public class BasePostInfoActivity_ViewBinding implements Unbinder {
    private BasePostInfoActivity activity;

    public BasePostInfoActivity_ViewBinding(BasePostInfoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public BasePostInfoActivity_ViewBinding(BasePostInfoActivity target, View source) {
        this.activity = target;
        // Unlike the other three ids, the toolbar id comes from the com.luck.picture.lib R class,
        // not the app's R.
        target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
        target.bottomInputView = Utils.findRequiredViewAsType(source, R.id.bottomInputView, "field 'bottomInputView'", BottomInputView.class);
    }

    @Override
    public void unbind() {
        BasePostInfoActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the fields makes a second unbind call throw instead
        // of acting twice.
        this.activity = null;

        target.toolbar = null;
        target.swipeLayout = null;
        target.rvComment = null;
        target.bottomInputView = null;
    }
}
