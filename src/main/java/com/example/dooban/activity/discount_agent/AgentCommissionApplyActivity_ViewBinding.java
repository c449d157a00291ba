/*
 * Binds the views of AgentCommissionApplyActivity's layout to its fields and routes clicks on four
 * of them to the activity's onClick. The constructor looks up each id under a source view, casts
 * the result to the field's declared type and assigns it. The four clickable views are also kept
 * in this object's own fields, so that unbind can detach their listeners later. unbind is meant to
 * run once after binding: it clears every field it set on the activity, drops the listeners and
 * forgets the activity, and a second call throws.
 */
package com.example.dooban.activity.discount_agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AgentCommissionApplyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private AgentCommissionApplyActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view also sits in
   * target.tvCommonLeft, which unbind clears separately.
   */
  private View tvCommonLeftView;

  private View ivAgentPromoQrView;

  private View ivAgentPromoWebView;

  private View btnApplyView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set before
   * this runs, or every required lookup fails.
   */
  public AgentCommissionApplyActivity_ViewBinding(AgentCommissionApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentCommissionApplyActivity_ViewBinding(final AgentCommissionApplyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found below source, and the description string
    // names both the field and the method in that error, so a layout that lacks the id fails here
    // at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, and that state is shared by all such listeners, so a fast double tap reaches
    // onClick once. Every clickable view here forwards to the same onClick, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a view whose class doesn't
    // match the requested type throws with the given description.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_agent_promo_qr, "field 'ivAgentPromoQr' and method 'onClick'");
    target.ivAgentPromoQr = Utils.castView(view, R.id.iv_agent_promo_qr, "field 'ivAgentPromoQr'", ImageView.class);
    ivAgentPromoQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agent_promo_web, "field 'ivAgentPromoWeb' and method 'onClick'");
    target.ivAgentPromoWeb = Utils.castView(view, R.id.iv_agent_promo_web, "field 'ivAgentPromoWeb'", ImageView.class);
    ivAgentPromoWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgentPromoCode = Utils.findRequiredViewAsType(source, R.id.tv_agent_promo_code, "field 'tvAgentPromoCode'", TextView.class);
    target.tvAgentLevelShare = Utils.findRequiredViewAsType(source, R.id.tv_agent_level_share, "field 'tvAgentLevelShare'", TextView.class);
    target.progressAgentLevel = Utils.findRequiredViewAsType(source, R.id.progress_agent_level, "field 'progressAgentLevel'", ProgressBar.class);
    target.tvNextLevelMoney = Utils.findRequiredViewAsType(source, R.id.tv_next_level_money, "field 'tvNextLevelMoney'", TextView.class);
    target.tvZfbNum = Utils.findRequiredViewAsType(source, R.id.tv_zfb_num, "field 'tvZfbNum'", TextView.class);
    target.tvWxNum = Utils.findRequiredViewAsType(source, R.id.tv_wx_num, "field 'tvWxNum'", TextView.class);
    target.tvPersonBankNum = Utils.findRequiredViewAsType(source, R.id.tv_person_bank_num, "field 'tvPersonBankNum'", TextView.class);
    target.tvPersonBankHolder = Utils.findRequiredViewAsType(source, R.id.tv_person_bank_holder, "field 'tvPersonBankHolder'", TextView.class);
    target.tvPersonBankName = Utils.findRequiredViewAsType(source, R.id.tv_person_bank_name, "field 'tvPersonBankName'", TextView.class);
    target.tvCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_num, "field 'tvCompanyBankNum'", TextView.class);
    target.tvCompanyBankHolder = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_holder, "field 'tvCompanyBankHolder'", TextView.class);
    target.tvCompanyBankName = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_name, "field 'tvCompanyBankName'", TextView.class);
    target.tvCompanyBankCode = Utils.findRequiredViewAsType(source, R.id.tv_company_bank_code, "field 'tvCompanyBankCode'", TextView.class);
    target.tvCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_commission_money, "field 'tvCommissionMoney'", TextView.class);
    target.tvActivityMoney = Utils.findRequiredViewAsType(source, R.id.tv_activity_money, "field 'tvActivityMoney'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four ids are bound as TextView, so the layout elements behind them must be TextViews
    // or subclasses, or the cast throws.
    target.viewZfbNum = Utils.findRequiredViewAsType(source, R.id.view_zfb_num, "field 'viewZfbNum'", TextView.class);
    target.viewWxNum = Utils.findRequiredViewAsType(source, R.id.view_wx_num, "field 'viewWxNum'", TextView.class);
    target.viewPersonBankNum = Utils.findRequiredViewAsType(source, R.id.view_person_bank_num, "field 'viewPersonBankNum'", TextView.class);
    target.viewCompanyBankNum = Utils.findRequiredViewAsType(source, R.id.view_company_bank_num, "field 'viewCompanyBankNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentCommissionApplyActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be collected while the activity object lives on; any
    // activity code that runs after unbind and reads these fields sees null.
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.ivAgentPromoQr = null;
    target.ivAgentPromoWeb = null;
    target.tvAgentPromoCode = null;
    target.tvAgentLevelShare = null;
    target.progressAgentLevel = null;
    target.tvNextLevelMoney = null;
    target.tvZfbNum = null;
    target.tvWxNum = null;
    target.tvPersonBankNum = null;
    target.tvPersonBankHolder = null;
    target.tvPersonBankName = null;
    target.tvCompanyBankNum = null;
    target.tvCompanyBankHolder = null;
    target.tvCompanyBankName = null;
    target.tvCompanyBankCode = null;
    target.tvCommissionMoney = null;
    target.tvActivityMoney = null;
    target.tvDiscountMoney = null;
    target.btnApply = null;
    target.viewZfbNum = null;
    target.viewWxNum = null;
    target.viewPersonBankNum = null;
    target.viewCompanyBankNum = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so a view
    // kept alive elsewhere no longer holds the activity through them.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    ivAgentPromoQrView.setOnClickListener(null);
    ivAgentPromoQrView = null;
    ivAgentPromoWebView.setOnClickListener(null);
    ivAgentPromoWebView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
