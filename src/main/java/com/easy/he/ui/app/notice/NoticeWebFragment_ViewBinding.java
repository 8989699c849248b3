/*
 * Binds NoticeWebFragment's WebView and SwipeRefreshLayout from a given root view and nulls both
 * on unbind.
 */
package com.easy.he.ui.app.notice;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;

public class NoticeWebFragment_ViewBinding implements Unbinder {
  private NoticeWebFragment target;

  /**
   * There is no one-argument form, so the caller must pass the fragment's inflated root view.
   */
  public NoticeWebFragment_ViewBinding(NoticeWebFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks wv_content or it is not a WebView.
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticeWebFragment target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvContent = null;
    target.refreshLayout = null;
  }
}
