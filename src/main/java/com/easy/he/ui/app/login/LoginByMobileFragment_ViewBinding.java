/*
 * Binds five views of the mobile-login fragment into its fields and clears them on unbind. A
 * fragment has no window of its own, so the only constructor takes the inflated root view to
 * search. Each lookup fails, naming the quoted field, when its ID is missing from that view or has
 * another type. After unbind the fields are null and must not be touched, and a second unbind
 * throws IllegalStateException.
 */
package com.easy.he.ui.app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.view.CountDownView;

public class LoginByMobileFragment_ViewBinding implements Unbinder {

    private LoginByMobileFragment target;

    public LoginByMobileFragment_ViewBinding(LoginByMobileFragment target, View source) {
        this.target = target;
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CountDownView.class);
        target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.verifyBtn, "field 'verifyBtn'", CardView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    }


    @Override
    public void unbind() {
        LoginByMobileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMobile = null;
        target.etCode = null;
        target.countDownView = null;
        target.verifyBtn = null;
        target.tvCustomer = null;
    }
}
