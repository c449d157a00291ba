/*
 * Binds DiscountSuccessFragment's annotated fields to views found by id under a source view. The
 * constructor assigns each field through findRequiredView or findRequiredViewAsType, and gives the
 * three clickable views debounced listeners that all call the fragment's onClick. Those three
 * views are also kept in their own fields so unbind can remove the listeners after clearing the
 * fragment's fields. unbind may run only once per binding.
 */
package com.example.dooban.fragment.discount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class DiscountSuccessFragment_ViewBinding implements Unbinder {
  private DiscountSuccessFragment target;

  /**
   * Held separately because the fragment's own fields are nulled in unbind before the listeners
   * are detached.
   */
  private View view1132;

  private View view1128;

  private View view1121;

  @UiThread
  public DiscountSuccessFragment_ViewBinding(final DiscountSuccessFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException with
    // the quoted field text, so layout and fields must match.
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    // A single lookup both fills btnOrderInfo and receives the click listener; castView checks
    // that its type is ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.btn_order_info, "field 'btnOrderInfo' and method 'onClick'");
    target.btnOrderInfo = Utils.castView(view, R.id.btn_order_info, "field 'btnOrderInfo'", ConstraintLayout.class);
    view1132 = view;
    // The debouncing listener ignores a repeat click arriving before the previous one is released,
    // so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.viewDiscountBankNum = Utils.findRequiredViewAsType(source, R.id.view_discount_bank_num, "field 'viewDiscountBankNum'", TextView.class);
    target.tvDiscountBankNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_bank_num, "field 'tvDiscountBankNum'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.viewDiscountBankName = Utils.findRequiredViewAsType(source, R.id.view_discount_bank_name, "field 'viewDiscountBankName'", TextView.class);
    target.tvDiscountBankName = Utils.findRequiredViewAsType(source, R.id.tv_discount_bank_name, "field 'tvDiscountBankName'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.viewDiscountRate = Utils.findRequiredViewAsType(source, R.id.view_discount_rate, "field 'viewDiscountRate'", TextView.class);
    target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_discount_rate, "field 'tvDiscountRate'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.viewClearOnline = Utils.findRequiredViewAsType(source, R.id.view_clear_online, "field 'viewClearOnline'", TextView.class);
    target.tvClearOnline = Utils.findRequiredViewAsType(source, R.id.tv_clear_online, "field 'tvClearOnline'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    view1128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    view1121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountSuccessFragment target = this.target;
    // A second unbind call throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitch = null;
    target.ivSwitch = null;
    target.btnOrderInfo = null;
    target.view1 = null;
    target.view2 = null;
    target.viewDiscountBankNum = null;
    target.tvDiscountBankNum = null;
    target.line1 = null;
    target.viewDiscountBankName = null;
    target.tvDiscountBankName = null;
    target.line2 = null;
    target.viewDiscountRate = null;
    target.tvDiscountRate = null;
    target.line3 = null;
    target.viewClearOnline = null;
    target.tvClearOnline = null;
    target.line4 = null;
    target.view3 = null;
    target.btnSure = null;
    target.btnBack = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click classes.
    view1132.setOnClickListener(null);
    view1132 = null;
    view1128.setOnClickListener(null);
    view1128 = null;
    view1121.setOnClickListener(null);
    view1121 = null;
  }
}
