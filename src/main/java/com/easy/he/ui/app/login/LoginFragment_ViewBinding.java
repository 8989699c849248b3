/*
 * Fills LoginFragment's five view fields from the given root view by resource id, failing at once
 * if a view is missing or has the wrong type, and clears them again in unbind.
 */
package com.easy.he.ui.app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.etMobile = Utils.findRequiredViewAsType(source, R.id.viewLastInput, "field 'etMobile'", EditText.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.getCodeBtn, "field 'getCodeBtn'", CardView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Only one unbind is allowed, since target is nulled on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed layout.
    target.etMobile = null;
    target.deleteBtn = null;
    target.tvProtocol = null;
    target.tvTitle = null;
    target.getCodeBtn = null;
  }
}
