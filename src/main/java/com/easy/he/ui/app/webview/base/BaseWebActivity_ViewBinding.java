/*
 * Binds the activity's four view fields to views looked up by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and the other searches any given
 * root. Each lookup fails if a view is missing or has the wrong type.
 */
package com.easy.he.ui.app.webview.base;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.view.CustomToolBar;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mCtbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCtbTitle'", CustomToolBar.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWvContent'", WebView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", ViewStub.class);
  }

  @Override
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind throws because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mCtbTitle = null;
    target.mWvContent = null;
    target.bottomView = null;
  }
}
