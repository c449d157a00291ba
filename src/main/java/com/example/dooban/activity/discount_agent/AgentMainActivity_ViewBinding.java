/*
 * Binds AgentMainActivity's views. The constructor finds each view by id under a root view, casts
 * it to the field's type and stores it in the activity. It gives the eight clickable views a
 * debouncing listener that forwards to AgentMainActivity.onClick. It also keeps its own references
 * to those eight views, so unbind can detach their listeners after nulling every activity field.
 * unbind may run only once; a second call throws IllegalStateException because target is already
 * cleared.
 */
package com.example.dooban.activity.discount_agent;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity only from construction until unbind.
 */
public class AgentMainActivity_ViewBinding implements Unbinder {
  private AgentMainActivity target;

  /**
   * The clickable views are kept here rather than read back from the activity, because unbind
   * nulls the activity fields before it clears the listeners.
   */
  private View tvCommonLeftView;
  private View ivQrView;
  private View ivWebLinkView;
  private View btnOrderView;
  private View btnMyCustomerView;
  private View btnGetCommissionRecordView;
  private View btnCashCommissionRecordView;
  private View btnCashOutView;

  @UiThread
  public AgentMainActivity_ViewBinding(AgentMainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentMainActivity_ViewBinding(final AgentMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and
    // this text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    // castView fails the same way if the found view is not a TextView.
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous one has been
    // handled, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers go straight through findRequiredViewAsType, which finds and
    // casts in one step.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.tvAgentStatus = Utils.findRequiredViewAsType(source, R.id.tv_agent_status, "field 'tvAgentStatus'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_commission_money, "field 'tvCommissionMoney'", TextView.class);
    target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tvPromoCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'ivQr' and method 'onClick'");
    target.ivQr = Utils.castView(view, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    ivQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_link, "field 'ivWebLink' and method 'onClick'");
    target.ivWebLink = Utils.castView(view, R.id.iv_web_link, "field 'ivWebLink'", ImageView.class);
    ivWebLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'tvTodayOrder'", TextView.class);
    target.tvMonthOrder = Utils.findRequiredViewAsType(source, R.id.tv_month_order, "field 'tvMonthOrder'", TextView.class);
    target.tvTodayOpen = Utils.findRequiredViewAsType(source, R.id.tv_today_open, "field 'tvTodayOpen'", TextView.class);
    target.tvMonthOpen = Utils.findRequiredViewAsType(source, R.id.tv_month_open, "field 'tvMonthOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", TextView.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyCustomer, "field 'btnMyCustomer' and method 'onClick'");
    target.btnMyCustomer = Utils.castView(view, R.id.btnMyCustomer, "field 'btnMyCustomer'", TextView.class);
    btnMyCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetCommissionRecord, "field 'btnGetCommissionRecord' and method 'onClick'");
    target.btnGetCommissionRecord = Utils.castView(view, R.id.btnGetCommissionRecord, "field 'btnGetCommissionRecord'", TextView.class);
    btnGetCommissionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCashCommissionRecord, "field 'btnCashCommissionRecord' and method 'onClick'");
    target.btnCashCommissionRecord = Utils.castView(view, R.id.btnCashCommissionRecord, "field 'btnCashCommissionRecord'", TextView.class);
    btnCashCommissionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCashOut, "field 'btnCashOut' and method 'onClick'");
    target.btnCashOut = Utils.castView(view, R.id.btnCashOut, "field 'btnCashOut'", TextView.class);
    btnCashOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // It is bound like the other views; AgentMainActivity.onCreate then configures it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentMainActivity target = this.target;
    // Guards against a second unbind, which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released; any later use of them in the
    // activity throws NullPointerException.
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.tvAgentStatus = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvCommissionMoney = null;
    target.tvPromoCode = null;
    target.ivQr = null;
    target.ivWebLink = null;
    target.tvTodayOrder = null;
    target.tvMonthOrder = null;
    target.tvTodayOpen = null;
    target.tvMonthOpen = null;
    target.btnOrder = null;
    target.btnMyCustomer = null;
    target.btnGetCommissionRecord = null;
    target.btnCashCommissionRecord = null;
    target.btnCashOut = null;
    target.refreshLayout = null;

    // Detaches the listeners so the views no longer reach the activity through their click
    // handlers.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    ivQrView.setOnClickListener(null);
    ivQrView = null;
    ivWebLinkView.setOnClickListener(null);
    ivWebLinkView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnMyCustomerView.setOnClickListener(null);
    btnMyCustomerView = null;
    btnGetCommissionRecordView.setOnClickListener(null);
    btnGetCommissionRecordView = null;
    btnCashCommissionRecordView.setOnClickListener(null);
    btnCashCommissionRecordView = null;
    btnCashOutView.setOnClickListener(null);
    btnCashOutView = null;
  }
}
