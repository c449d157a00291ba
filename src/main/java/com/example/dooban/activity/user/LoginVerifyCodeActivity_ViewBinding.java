/*
 * Connects LoginVerifyCodeActivity to its layout in the ButterKnife pattern: the constructor finds
 * each view by id, casts it into the matching activity field, and routes five clickable views to
 * the activity's single onClick. Those five views are also kept here, so that unbind can later
 * null the activity's fields and detach the listeners, which may be done only once.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class LoginVerifyCodeActivity_ViewBinding implements Unbinder {
    private LoginVerifyCodeActivity target;
    /**
     * The view7f fields hold the clickable views only so unbind can remove their listeners; the
     * field names are kept as they are.
     */
    private View view7f08042e;
    private View view7f080430;
    private View view7f0800b1;
    private View view7f0800aa;
    private View view7f0800d5;

    /**
     * Searches the activity's whole window, through its decor view, for every id.
     */
    public LoginVerifyCodeActivity_ViewBinding(LoginVerifyCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginVerifyCodeActivity_ViewBinding(final LoginVerifyCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the given description, when the id is absent, so a layout
        // lacking any of these views fails at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
        target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
        view7f08042e = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks; each listener
        // forwards the clicked view to onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvCommonRight' and method 'onClick'");
        target.tvCommonRight = Utils.castView(view, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
        view7f080430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etPhoneLoginCode = Utils.findRequiredViewAsType(source, R.id.et_phone_login_code, "field 'etPhoneLoginCode'", EditText.class);
        target.etLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_login_verify_code, "field 'etLoginVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_login_code, "field 'btnGetLoginCode' and method 'onClick'");
        target.btnGetLoginCode = Utils.castView(view, R.id.btn_get_login_code, "field 'btnGetLoginCode'", TextView.class);
        view7f0800aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_code, "field 'btnLoginCode' and method 'onClick'");
        target.btnLoginCode = Utils.castView(view, R.id.btn_login_code, "field 'btnLoginCode'", TextView.class);
        view7f0800b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_login_psw, "field 'btnToLoginPsw' and method 'onClick'");
        target.btnToLoginPsw = Utils.castView(view, R.id.btn_to_login_psw, "field 'btnToLoginPsw'", TextView.class);
        view7f0800d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginVerifyCodeActivity target = this.target;
        // A second unbind finds target already null and throws, so teardown runs once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonLeft = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.etPhoneLoginCode = null;
        target.etLoginVerifyCode = null;
        target.btnGetLoginCode = null;
        target.btnLoginCode = null;
        target.btnToLoginPsw = null;

        // Listeners are cleared before the references are dropped, so none of the views keeps a
        // listener that calls back into the activity.
        view7f08042e.setOnClickListener(null);
        view7f08042e = null;
        view7f080430.setOnClickListener(null);
        view7f080430 = null;
        view7f0800aa.setOnClickListener(null);
        view7f0800aa = null;
        view7f0800b1.setOnClickListener(null);
        view7f0800b1 = null;
        view7f0800d5.setOnClickListener(null);
        view7f0800d5 = null;
    }
}
