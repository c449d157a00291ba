/*
 * Wires ForgetPswActivity's views and clicks. The constructor finds each required view under the
 * given root, stores it in the activity's field, and routes clicks on the close, get-code, submit
 * and to-login views to the activity's onClick through a debouncing listener. The clicked views
 * are also kept here so unbind can detach their listeners. unbind clears every field and can
 * succeed only once.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  private View tvCommonLeftView;
  private View btnGetRegisterCodeView;
  private View btnRegisterView;
  private View btnToLoginView;

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.etPhoneRegister = Utils.findRequiredViewAsType(source, R.id.et_phone_register, "field 'etPhoneRegister'", EditText.class);
    target.etRegisterVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_register_verify_code, "field 'etRegisterVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_register_code, "field 'btnGetRegisterCode' and method 'onClick'");
    target.btnGetRegisterCode = Utils.castView(view, R.id.btn_get_register_code, "field 'btnGetRegisterCode'", TextView.class);
    btnGetRegisterCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etRegisterPsw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'etRegisterPsw'", EditText.class);
    target.etRegisterPswAgain = Utils.findRequiredViewAsType(source, R.id.et_register_psw_again, "field 'etRegisterPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_login, "field 'btnToLogin' and method 'onClick'");
    target.btnToLogin = Utils.castView(view, R.id.btn_to_login, "field 'btnToLogin'", TextView.class);
    btnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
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

    // Listeners are removed through the views saved in this binding, because the activity's fields
    // were just set to null.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    btnGetRegisterCodeView.setOnClickListener(null);
    btnGetRegisterCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnToLoginView.setOnClickListener(null);
    btnToLoginView = null;
  }
}
