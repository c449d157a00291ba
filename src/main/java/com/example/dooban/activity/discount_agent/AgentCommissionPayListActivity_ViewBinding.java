/*
 * Binds the views of AgentCommissionPayListActivity's layout to its fields and sends clicks on the
 * back control and the four payout rows to the activity's onClick. The constructor finds each
 * required id under a source view, casts it to the field type and assigns it, and keeps the five
 * clickable views in its own fields. unbind reverses this once: it nulls every field it set on the
 * activity, removes the five listeners and forgets the activity, and it throws if called again.
 */
package com.example.dooban.activity.discount_agent;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class AgentCommissionPayListActivity_ViewBinding implements Unbinder {
  private AgentCommissionPayListActivity target;

  private View tvCommonLeftView;

  private View layoutAliPayView;

  private View layoutWechatPayView;

  private View layoutCompanyBankPayView;

  private View layoutPersonBankPayView;

  /**
   * Uses the activity's decor view as the search root, so the layout must already be in the window
   * before this runs.
   */
  public AgentCommissionPayListActivity_ViewBinding(AgentCommissionPayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentCommissionPayListActivity_ViewBinding(final AgentCommissionPayListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws here at bind time, with a message built from the description that names
    // both the field and the onClick method that relies on it.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.tvCanCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_commission_money, "field 'tvCanCommissionMoney'", TextView.class);
    // The row container, not its inner TextView, carries the listener, so a tap anywhere on the
    // row counts. The debounce state is shared with the other rows, so two quick taps on different
    // rows deliver only the first.
    view = Utils.findRequiredView(source, R.id.layout_ali_pay, "field 'layoutAliPay' and method 'onClick'");
    target.layoutAliPay = Utils.castView(view, R.id.layout_ali_pay, "field 'layoutAliPay'", ConstraintLayout.class);
    layoutAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each account TextView is bound apart from its row, so the activity can fill in the text
    // while the row handles clicks.
    target.tvAliPayAcct = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay_acct, "field 'tvAliPayAcct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_wechat_pay, "field 'layoutWechatPay' and method 'onClick'");
    target.layoutWechatPay = Utils.castView(view, R.id.layout_wechat_pay, "field 'layoutWechatPay'", ConstraintLayout.class);
    layoutWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWechatAcct = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay_acct, "field 'tvWechatAcct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_company_bank_pay, "field 'layoutCompanyBankPay' and method 'onClick'");
    target.layoutCompanyBankPay = Utils.castView(view, R.id.layout_company_bank_pay, "field 'layoutCompanyBankPay'", ConstraintLayout.class);
    layoutCompanyBankPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyBankPayAcct = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_pay_acct, "field 'tvCompanyBankPayAcct'", TextView.class);
    target.tvCompanyBankName = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_name, "field 'tvCompanyBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_person_bank_pay, "field 'layoutPersonBankPay' and method 'onClick'");
    target.layoutPersonBankPay = Utils.castView(view, R.id.layout_person_bank_pay, "field 'layoutPersonBankPay'", ConstraintLayout.class);
    layoutPersonBankPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonBankPayAcct = Utils.findRequiredViewAsType(source, R.id.tv_person_bank_pay_acct, "field 'tvPersonBankPayAcct'", TextView.class);
    target.tvPersonBankName = Utils.findRequiredViewAsType(source, R.id.tv_person_bank_name, "field 'tvPersonBankName'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentCommissionPayListActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.tvCanCommissionMoney = null;
    target.layoutAliPay = null;
    target.tvAliPayAcct = null;
    target.layoutWechatPay = null;
    target.tvWechatAcct = null;
    target.layoutCompanyBankPay = null;
    target.tvCompanyName = null;
    target.tvCompanyBankPayAcct = null;
    target.tvCompanyBankName = null;
    target.layoutPersonBankPay = null;
    target.tvPersonName = null;
    target.tvPersonBankPayAcct = null;
    target.tvPersonBankName = null;

    // Removing the listeners drops their references to the activity, and the views are then
    // forgotten, so this object holds nothing from the view tree.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    layoutAliPayView.setOnClickListener(null);
    layoutAliPayView = null;
    layoutWechatPayView.setOnClickListener(null);
    layoutWechatPayView = null;
    layoutCompanyBankPayView.setOnClickListener(null);
    layoutCompanyBankPayView = null;
    layoutPersonBankPayView.setOnClickListener(null);
    layoutPersonBankPayView = null;
  }
}
