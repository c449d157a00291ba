/*
 * Connects DiscountCalculatorActivity2's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id under a root view and stores the typed view in the
 * activity's field. It also routes clicks on the home link, the Calculate button and the
 * previous-step button to the activity's single onClick. Those three clickable views are kept here
 * as well, so that unbind can detach their listeners after it clears every field.
 */
package com.example.dooban.activity.calculator;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class DiscountCalculatorActivity2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private DiscountCalculatorActivity2 target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  private View tvCommonLeftView;

  private View btnCalculateView;

  private View btnPreStepView;

  /**
   * Uses the window's decor view as the search root, so every id has to be found somewhere in the
   * activity's content.
   */
  public DiscountCalculatorActivity2_ViewBinding(DiscountCalculatorActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountCalculatorActivity2_ViewBinding(final DiscountCalculatorActivity2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // Clicks pass through the debouncing listener, which filters out rapid repeat clicks, and then
    // reach the shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.radioYearRate = Utils.findRequiredViewAsType(source, R.id.radio_year_rate, "field 'radioYearRate'", RadioButton.class);
    target.radioProfit = Utils.findRequiredViewAsType(source, R.id.radio_profit, "field 'radioProfit'", RadioButton.class);
    target.radioMonthRate = Utils.findRequiredViewAsType(source, R.id.radio_month_rate, "field 'radioMonthRate'", RadioButton.class);
    target.viewRadio = Utils.findRequiredViewAsType(source, R.id.view_radio, "field 'viewRadio'", RadioGroup.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    target.etProfitFee = Utils.findRequiredViewAsType(source, R.id.et_profit_fee, "field 'etProfitFee'", EditText.class);
    target.etEleInspectFee = Utils.findRequiredViewAsType(source, R.id.et_ele_inspect_fee, "field 'etEleInspectFee'", EditText.class);
    target.etTransferFee = Utils.findRequiredViewAsType(source, R.id.et_transfer_fee, "field 'etTransferFee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_calculate, "field 'btnCalculate' and method 'onClick'");
    target.btnCalculate = Utils.castView(view, R.id.btn_calculate, "field 'btnCalculate'", TextView.class);
    btnCalculateView = view;
    // The Calculate button is bound the same way. A filtered double tap therefore cannot run the
    // calculate branch twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre_step, "field 'btnPreStep' and method 'onClick'");
    target.btnPreStep = Utils.castView(view, R.id.btn_pre_step, "field 'btnPreStep'", TextView.class);
    btnPreStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. Nulling it first
    // makes a second call throw instead of clearing twice.
    DiscountCalculatorActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are dropped from the activity so they are no longer reachable through it
    // after unbinding.
    target.viewCommonLayout = null;
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.radioYearRate = null;
    target.radioProfit = null;
    target.radioMonthRate = null;
    target.viewRadio = null;
    target.view2 = null;
    target.etValue = null;
    target.etProfitFee = null;
    target.etEleInspectFee = null;
    target.etTransferFee = null;
    target.btnCalculate = null;
    target.btnPreStep = null;

    // The listeners are removed because each one holds the activity as its target.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    btnCalculateView.setOnClickListener(null);
    btnCalculateView = null;
    btnPreStepView.setOnClickListener(null);
    btnPreStepView = null;
  }
}
