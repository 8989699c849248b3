/*
 * Binds six views from WhisperChatActivity's layout into its fields, and clears them again. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup fails, naming the quoted field, when its ID is missing or holds another view
 * type. unbind nulls every field and drops the activity reference; it may run only once, and a
 * second call throws IllegalStateException.
 */
package com.easy.he.ui.app.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.view.BottomInputView;

public class WhisperChatActivity_ViewBinding implements Unbinder {
    private WhisperChatActivity target;

    public WhisperChatActivity_ViewBinding(WhisperChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WhisperChatActivity_ViewBinding(WhisperChatActivity target, View source) {
        this.target = target;

        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
        target.tvCooperation = Utils.findRequiredViewAsType(source, R.id.tv_cooperation, "field 'tvCooperation'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.bivInput = Utils.findRequiredViewAsType(source, R.id.biv_input, "field 'bivInput'", BottomInputView.class);
    }

    @Override
    public void unbind() {
        WhisperChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvOpen = null;
        target.tvCooperation = null;
        target.rvContent = null;
        target.swipeRefreshLayout = null;
        target.bivInput = null;
    }
}
