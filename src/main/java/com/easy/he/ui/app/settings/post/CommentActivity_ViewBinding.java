/*
 * Binds the comment list, the refresh layout and the bottom input view of a CommentActivity by id
 * under a root view, which defaults to the window's decor view. unbind nulls those fields. Each
 * lookup throws on a missing or mistyped view.
 */
package com.easy.he.ui.app.settings.post;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.view.BottomInputView;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity activity;

    public CommentActivity_ViewBinding(CommentActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.activity = target;
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.bottomInputView = Utils.findRequiredViewAsType(source, R.id.bottomInputView, "field 'bottomInputView'", BottomInputView.class);
    }

    @Override
    public void unbind() {
        CommentActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind throw "Bindings already cleared."
        this.activity = null;

        target.rvComment = null;
        target.refreshLayout = null;
        target.bottomInputView = null;
    }
}
