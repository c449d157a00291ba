/*
 * Connects RegisterActivity to its layout through ButterKnife. The constructor finds each bound
 * view, checks its type and assigns it to the activity's field. Each clickable view gets a
 * debouncing listener that forwards to RegisterActivity.onClick. The clickable views are also kept
 * here so unbind can detach their listeners; after unbind, the activity's view fields are null.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these six fields holds one clickable view whose listener the constructor set, so
   * unbind can remove that listener.
   */
  private View view7f08042e;

  private View view7f0800ac;

  private View view7f0800be;

  private View view7f0800d3;

  private View view7f0800c6;

  private View view7f0800bb;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout. The layout must already be set, or the required lookups fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView checks the type. A layout that
    // drops or retypes a view therefore fails at bind time instead of leaving a null or wrong
    // field.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    view7f08042e = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and typed; no listener is kept for them.
    target.etPhoneRegister = Utils.findRequiredViewAsType(source, R.id.et_phone_register, "field 'etPhoneRegister'", EditText.class);
    target.etRegisterVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_register_verify_code, "field 'etRegisterVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_register_code, "field 'btnGetRegisterCode' and method 'onClick'");
    target.btnGetRegisterCode = Utils.castView(view, R.id.btn_get_register_code, "field 'btnGetRegisterCode'", TextView.class);
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRegisterPsw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'etRegisterPsw'", EditText.class);
    target.etRegisterPswAgain = Utils.findRequiredViewAsType(source, R.id.et_register_psw_again, "field 'etRegisterPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_login, "field 'btnToLogin' and method 'onClick'");
    target.btnToLogin = Utils.castView(view, R.id.btn_to_login, "field 'btnToLogin'", TextView.class);
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'checkAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_see_agreement, "field 'btnSeeAgreement' and method 'onClick'");
    target.btnSeeAgreement = Utils.castView(view, R.id.btn_see_agreement, "field 'btnSeeAgreement'", TextView.class);
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_agreement, "field 'btnPrivacyAgreement' and method 'onClick'");
    target.btnPrivacyAgreement = Utils.castView(view, R.id.btn_privacy_agreement, "field 'btnPrivacyAgreement'", TextView.class);
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind throw. The method then nulls the activity's view
    // fields and removes each stored listener, so neither the activity nor these views keep a
    // reference to the other.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.etPhoneRegister = null;
    target.etRegisterVerifyCode = null;
    target.btnGetRegisterCode = null;
    target.etRegisterPsw = null;
    target.etRegisterPswAgain = null;
    target.btnRegister = null;
    target.btnToLogin = null;
    target.checkAgree = null;
    target.btnSeeAgreement = null;
    target.btnPrivacyAgreement = null;

    view7f08042e.setOnClickListener(null);
    view7f08042e = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
  }
}
