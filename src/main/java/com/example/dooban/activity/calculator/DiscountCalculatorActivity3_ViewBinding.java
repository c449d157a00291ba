/*
 * Binds views in DiscountCalculatorActivity3's layout to its fields, and sends clicks on
 * tv_common_left and btn_calculate to the activity's onClick. The constructor finds each view by
 * id under one source view and writes it into the activity. It also keeps the two clickable views
 * in its own fields. unbind undoes this at most once: it nulls the activity's fields and detaches
 * both listeners.
 */
package com.example.dooban.activity.calculator;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.github.mikephil.charting.charts.PieChart;

public class DiscountCalculatorActivity3_ViewBinding implements Unbinder {
  private DiscountCalculatorActivity3 target;

  /**
   * Held here so unbind can still reach this view and remove its listener after
   * target.tvCommonLeft is set to null; btnCalculateView serves the same purpose.
   */
  private View tvCommonLeftView;

  private View btnCalculateView;

  public DiscountCalculatorActivity3_ViewBinding(DiscountCalculatorActivity3 target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountCalculatorActivity3_ViewBinding(final DiscountCalculatorActivity3 target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent under source, and the typed variants
    // also throw if the view is not of the given class, so a layout missing any of these views
    // fails here, not later.
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.tvInterestDays = Utils.findRequiredViewAsType(source, R.id.tv_interest_days, "field 'tvInterestDays'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    target.tvInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_interest_rate, "field 'tvInterestRate'", TextView.class);
    target.tvCalculatorType = Utils.findRequiredViewAsType(source, R.id.tv_calculator_type, "field 'tvCalculatorType'", TextView.class);
    target.tvEleInspectFee = Utils.findRequiredViewAsType(source, R.id.tv_eleInspect_fee, "field 'tvEleInspectFee'", TextView.class);
    target.tvTransferFee = Utils.findRequiredViewAsType(source, R.id.tv_transfer_fee, "field 'tvTransferFee'", TextView.class);
    target.tvProfitFee = Utils.findRequiredViewAsType(source, R.id.tv_profit_fee, "field 'tvProfitFee'", TextView.class);
    target.ivPieChart = Utils.findRequiredViewAsType(source, R.id.iv_pie_chart, "field 'ivPieChart'", PieChart.class);
    target.tvInterestPer = Utils.findRequiredViewAsType(source, R.id.tv_interest_per, "field 'tvInterestPer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_calculate, "field 'btnCalculate' and method 'onClick'");
    target.btnCalculate = Utils.castView(view, R.id.btn_calculate, "field 'btnCalculate'", TextView.class);
    btnCalculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountCalculatorActivity3 target = this.target;
    // target is nulled just below, so a second unbind call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCommonLayout = null;
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvBillMoney = null;
    target.tvInterestDays = null;
    target.view3 = null;
    target.tvInterestRate = null;
    target.tvCalculatorType = null;
    target.tvEleInspectFee = null;
    target.tvTransferFee = null;
    target.tvProfitFee = null;
    target.ivPieChart = null;
    target.tvInterestPer = null;
    target.btnCalculate = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    btnCalculateView.setOnClickListener(null);
    btnCalculateView = null;
  }
}
