/*
 * Connects PswUpdateFragment to its views. The constructor looks up each view by id, checks its
 * type, assigns it to the fragment's field and sends clicks on the three buttons to the fragment's
 * onClick through a debouncing listener. unbind reverses this once, clearing the fragment's fields
 * and detaching the click listeners.
 */
package com.example.dooban.fragment.user_info_update;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class PswUpdateFragment_ViewBinding implements Unbinder {
  private PswUpdateFragment target;

  /**
   * The click views are kept here so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View btnGetForgetCodeClickView;
  private View btnForgetSaveClickView;
  private View btnForgetCancelClickView;

  public PswUpdateFragment_ViewBinding(final PswUpdateFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent from the source view, so every bound id must
    // exist there.
    target.tvPhoneForget = Utils.findRequiredViewAsType(source, R.id.tv_phone_forget, "field 'tvPhoneForget'", TextView.class);
    target.etForgetVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_forget_verify_code, "field 'etForgetVerifyCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_forget_code, "field 'btnGetForgetCode' and method 'onClick'");
    target.btnGetForgetCode = Utils.castView(view, R.id.btn_get_forget_code, "field 'btnGetForgetCode'", TextView.class);
    btnGetForgetCodeClickView = view;
    // The debouncing listener ignores a quick repeat click, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etForgetPsw = Utils.findRequiredViewAsType(source, R.id.et_forget_psw, "field 'etForgetPsw'", EditText.class);
    target.etForgetPswAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_psw_again, "field 'etForgetPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_save, "field 'btnForgetSave' and method 'onClick'");
    target.btnForgetSave = Utils.castView(view, R.id.btn_forget_save, "field 'btnForgetSave'", TextView.class);
    btnForgetSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_cancel, "field 'btnForgetCancel' and method 'onClick'");
    target.btnForgetCancel = Utils.castView(view, R.id.btn_forget_cancel, "field 'btnForgetCancel'", TextView.class);
    btnForgetCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PswUpdateFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneForget = null;
    target.etForgetVerifyCode = null;
    target.btnGetForgetCode = null;
    target.etForgetPsw = null;
    target.etForgetPswAgain = null;
    target.btnForgetSave = null;
    target.btnForgetCancel = null;

    // Removing the listeners stops these views from holding references back to the fragment.
    btnGetForgetCodeClickView.setOnClickListener(null);
    btnGetForgetCodeClickView = null;
    btnForgetSaveClickView.setOnClickListener(null);
    btnForgetSaveClickView = null;
    btnForgetCancelClickView.setOnClickListener(null);
    btnForgetCancelClickView = null;
  }
}
