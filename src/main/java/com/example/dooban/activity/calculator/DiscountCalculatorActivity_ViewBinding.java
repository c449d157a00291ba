/*
 * Binds views in DiscountCalculatorActivity's layout to its fields and sends clicks from six views
 * to the activity's single onClick, with the clicked view as argument. The six are tv_common_left,
 * the start and end date texts, the add and reduce images and btn_next_pre. The constructor
 * resolves every view by id under one source view, and each clickable view is also kept in a field
 * here. unbind reverses this once, nulling the activity's fields and detaching the six listeners.
 */
package com.example.dooban.activity.calculator;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class DiscountCalculatorActivity_ViewBinding implements Unbinder {
  private DiscountCalculatorActivity target;

  /**
   * The six clickable views are held here so unbind can still remove their listeners after the
   * activity's own fields are set to null.
   */
  private View tvCommonLeftView;

  private View tvStartDateView;

  private View tvEndDateView;

  private View btnAddView;

  private View btnReduceView;

  private View btnNextPreView;

  public DiscountCalculatorActivity_ViewBinding(DiscountCalculatorActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountCalculatorActivity_ViewBinding(final DiscountCalculatorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView returns the plain View, so the same object can be cast into the typed field
    // and also kept for unbinding. A missing id throws, and the quoted field and method text
    // appears in the message.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.etBill = Utils.findRequiredViewAsType(source, R.id.et_bill, "field 'etBill'", EditText.class);
    target.tvBillCaps = Utils.findRequiredViewAsType(source, R.id.tv_bill_caps, "field 'tvBillCaps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    // Every listener forwards to the same target.onClick, so the start date, end date, add, reduce
    // and btn_next_pre clicks can only be told apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvAdjustDate, tvInterestDays, etBill and tvBillCaps are only looked up and typed, with no
    // listener, so no extra reference to them is kept for unbind.
    target.tvAdjustDate = Utils.findRequiredViewAsType(source, R.id.tv_adjust_date, "field 'tvAdjustDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce' and method 'onClick'");
    target.btnReduce = Utils.castView(view, R.id.btn_reduce, "field 'btnReduce'", ImageView.class);
    btnReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInterestDays = Utils.findRequiredViewAsType(source, R.id.tv_interest_days, "field 'tvInterestDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_pre, "field 'btnNextPre' and method 'onClick'");
    target.btnNextPre = Utils.castView(view, R.id.btn_next_pre, "field 'btnNextPre'", TextView.class);
    btnNextPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", LinearLayout.class);
    // viewRoot and viewCommonLayout are resolved last, so if any lookup above throws, binding
    // stops before these two are set.
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DiscountCalculatorActivity target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so a repeat call throws
    // instead of writing to a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.etBill = null;
    target.tvBillCaps = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnAdd = null;
    target.tvAdjustDate = null;
    target.btnReduce = null;
    target.tvInterestDays = null;
    target.btnNextPre = null;
    target.viewRoot = null;
    target.viewCommonLayout = null;

    // Each stored view has its listener removed before its field is nulled. This breaks the path
    // from the views back to the activity through the anonymous listeners.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnNextPreView.setOnClickListener(null);
    btnNextPreView = null;
  }
}
