/*
 * Binds MyFragment's views from an inflated layout. The constructor finds each required view in
 * source, type-checks twenty-one of them and stores them in the fragment's fields. It gives
 * thirteen clickable views a debounced listener that forwards every click to the single
 * target.onClick(v), and keeps those thirteen views in private fields so unbind can detach their
 * listeners later. unbind is the teardown step and may run once: it nulls the fragment's fields
 * and the listeners, and a second call throws.
 */
package com.example.dooban.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released,
   * which unbind uses to reject a second call.
   */
  private MyFragment target;

  /**
   * Each of these view fields holds one view that received a click listener, kept only so unbind
   * can remove that listener; views bound without a listener are not stored here.
   */
  private View view7f0800b0;

  private View view7f0800bc;

  private View view7f080224;

  private View view7f080221;

  private View view7f0804c4;

  private View view7f080468;

  private View view7f080405;

  private View view7f080444;

  private View view7f0800b2;

  private View view7f0804e0;

  private View view7f0804b4;

  private View view7f0804c1;

  private View view7f0803ff;

  /**
   * source must be the root of MyFragment's inflated layout: every lookup is required, so a
   * missing id throws at once, using the quoted description to name the field and method, before
   * any later views are bound.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View; castView then checks that it is a TextView, so a
    // layout whose btn_login has another type fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view7f0800b0 = view;
    // Debounced: after one click is delivered, clicks on any debounced view are dropped until a
    // re-enable posted to the view's message queue runs, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same target.onClick and pass the clicked view, so
        // onClick must tell them apart by v's id.
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that only
    // need a field and no listener; ivMyHead must be a SimpleDraweeView.
    target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.ivCompanyFlag = Utils.findRequiredViewAsType(source, R.id.iv_company_flag, "field 'ivCompanyFlag'", ImageView.class);
    target.tvUserCompany = Utils.findRequiredViewAsType(source, R.id.tv_user_company, "field 'tvUserCompany'", TextView.class);
    target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_unLogin, "field 'tvUnLogin'", TextView.class);
    target.imgFlag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'imgFlag'", ImageView.class);
    target.tvBalanceFlag = Utils.findRequiredViewAsType(source, R.id.tv_balance_flag, "field 'tvBalanceFlag'", TextView.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
    // From here on each clickable view follows the same three steps as btn_login: bind the field,
    // remember the view for unbind, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kt_order_layout, "field 'ktOrderLayout' and method 'onClick'");
    target.ktOrderLayout = Utils.castView(view, R.id.kt_order_layout, "field 'ktOrderLayout'", LinearLayout.class);
    view7f080224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kt_acct_layout, "field 'ktAcctLayout' and method 'onClick'");
    target.ktAcctLayout = Utils.castView(view, R.id.kt_acct_layout, "field 'ktAcctLayout'", LinearLayout.class);
    view7f080221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_fee, "field 'tvServiceFee' and method 'onClick'");
    target.tvServiceFee = Utils.castView(view, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    view7f0804c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_invoice, "field 'tvMakeInvoice' and method 'onClick'");
    target.tvMakeInvoice = Utils.castView(view, R.id.tv_make_invoice, "field 'tvMakeInvoice'", TextView.class);
    view7f080468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acct_info, "field 'tvAcctInfo' and method 'onClick'");
    target.tvAcctInfo = Utils.castView(view, R.id.tv_acct_info, "field 'tvAcctInfo'", TextView.class);
    view7f080405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount_agent, "field 'tvDiscountAgent' and method 'onClick'");
    target.tvDiscountAgent = Utils.castView(view, R.id.tv_discount_agent, "field 'tvDiscountAgent'", TextView.class);
    view7f080444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onClick'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", TextView.class);
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnUserAgreement is bound to tv_user_agreement and typed TextView, and the same holds for
    // btnPrivacy and btnService below, so a layout change to these ids must keep them TextViews.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'btnUserAgreement' and method 'onClick'");
    target.btnUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'btnUserAgreement'", TextView.class);
    view7f0804e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'btnPrivacy' and method 'onClick'");
    target.btnPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'btnPrivacy'", TextView.class);
    view7f0804b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'btnService' and method 'onClick'");
    target.btnService = Utils.castView(view, R.id.tv_service, "field 'btnService'", TextView.class);
    view7f0804c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_about_us gets a listener but no fragment field, so view7f0803ff is the only reference to
    // it; the chained assignment stores it and reuses view for the listener call.
    view7f0803ff = view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call once, when the fragment's view is going away.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a double release: target was nulled on the first call, so a second call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy keeps the fragment reachable for the rest of this method.
    this.target = null;

    // Nulling the fragment's view fields lets the fragment outlive its view without holding on to
    // the old hierarchy.
    target.btnLogin = null;
    target.ivMyHead = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.ivCompanyFlag = null;
    target.tvUserCompany = null;
    target.tvUnLogin = null;
    target.imgFlag = null;
    target.tvBalanceFlag = null;
    target.tvBalanceMoney = null;
    target.btnRecharge = null;
    target.ktOrderLayout = null;
    target.ktAcctLayout = null;
    target.tvServiceFee = null;
    target.tvMakeInvoice = null;
    target.tvAcctInfo = null;
    target.tvDiscountAgent = null;
    target.btnLoginOut = null;
    target.btnUserAgreement = null;
    target.btnPrivacy = null;
    target.btnService = null;

    // Each listener is an anonymous class that captured target, so removing it breaks the link
    // from the view back to the fragment; the field is then nulled so this binder holds no view
    // either.
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
    view7f080224.setOnClickListener(null);
    view7f080224 = null;
    view7f080221.setOnClickListener(null);
    view7f080221 = null;
    view7f0804c4.setOnClickListener(null);
    view7f0804c4 = null;
    view7f080468.setOnClickListener(null);
    view7f080468 = null;
    view7f080405.setOnClickListener(null);
    view7f080405 = null;
    view7f080444.setOnClickListener(null);
    view7f080444 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0804e0.setOnClickListener(null);
    view7f0804e0 = null;
    view7f0804b4.setOnClickListener(null);
    view7f0804b4 = null;
    view7f0804c1.setOnClickListener(null);
    view7f0804c1 = null;
    view7f0803ff.setOnClickListener(null);
    view7f0803ff = null;
  }
}
