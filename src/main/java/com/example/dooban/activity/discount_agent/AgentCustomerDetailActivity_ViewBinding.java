/*
 * Binds AgentCustomerDetailActivity's annotated view fields to views found in its layout and
 * forwards clicks on the back label to the activity's onClick, then reverses this in unbind. Each
 * field is looked up as a required view of its declared type, so a missing id or a different
 * widget class fails at bind time rather than later. Only tv_common_left gets a listener, and its
 * view is kept here so unbind can detach it.
 */
package com.example.dooban.activity.discount_agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class AgentCustomerDetailActivity_ViewBinding implements Unbinder {
  private AgentCustomerDetailActivity target;

  private View tvCommonLeftView;

  public AgentCustomerDetailActivity_ViewBinding(AgentCustomerDetailActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCustomerDetailActivity_ViewBinding(final AgentCustomerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up once and reused both for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // The debounced listener ignores further clicks until the main thread runs its queued
    // re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvCustomerCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_create_time, "field 'tvCustomerCreateTime'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.tvAcctCount = Utils.findRequiredViewAsType(source, R.id.tv_acct_count, "field 'tvAcctCount'", TextView.class);
    target.tvBankCount = Utils.findRequiredViewAsType(source, R.id.tv_bank_count, "field 'tvBankCount'", TextView.class);
    target.tvSuccessOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_success_order_count, "field 'tvSuccessOrderCount'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The type check requires the custom ScrollViewPager, whose setCanScroll the activity calls in
    // init.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AgentCustomerDetailActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbinding.
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.tvCustomerName = null;
    target.ivSex = null;
    target.tvCustomerCreateTime = null;
    target.tvCustomerPhone = null;
    target.tvAcctCount = null;
    target.tvBankCount = null;
    target.tvSuccessOrderCount = null;
    target.tvDiscountMoney = null;
    target.tabLayout = null;
    target.viewPage = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
  }
}
