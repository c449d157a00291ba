/*
 * Finds each view of OrderDetailActivity by layout id under a root view and stores it in the
 * matching activity field, attaching debouncing listeners only to tv_common_left and btn_get.
 * unbind() nulls the same fields, detaches both listeners and clears its own state, and a second
 * call throws. Every field set in the constructor has a matching null assignment in unbind(), so a
 * new binding needs an entry in both places.
 */
package com.example.dooban.activity.discount_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meetsl.scardview.SCardView;

/**
 * Binds the 70 views of OrderDetailActivity. The activity marks tv_common_left with two @OnClick
 * methods; this binding calls only onClick(View), which handles both tv_common_left (finish) and
 * btn_get (voucher). The no-argument onClick() is left unbound.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind() to mark the binding as released.
   */
  private OrderDetailActivity target;

  /**
   * Kept untyped, with btnGetView below, only so unbind() can remove the click listeners set on
   * these two views.
   */
  private View tvCommonLeftView;

  private View btnGetView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so this form works only once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom and stop at the first missing or mistyped view with an
   * IllegalStateException; fields assigned before it stay set, later ones stay null, and no
   * binding is returned that could be unbound.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Ids such as line, view4 and view5 are bound as TextView, like most view_ and line_ ids
    // below; the layout must declare each as TextView or a subclass, or the cast fails.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", TextView.class);
    // The view is fetched once as a plain View, cast for the typed field and kept untyped in
    // tvCommonLeftView; btn_get follows the same steps.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // The debouncing listener drops further clicks until it re-enables on the next main-thread
    // pass, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCommonTitle gets no listener; only the two ids fetched with findRequiredView and then
    // castView have one.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // viewCard must be an SCardView, and ivTicketImg, ivBankIcon and ivBankIcon2 must be Fresco
    // SimpleDraweeView instances, unlike the plain ImageView order-status icons further down.
    target.viewCard = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'viewCard'", SCardView.class);
    target.ivTicketImg = Utils.findRequiredViewAsType(source, R.id.iv_ticket_img, "field 'ivTicketImg'", SimpleDraweeView.class);
    target.tvTicketBillChar = Utils.findRequiredViewAsType(source, R.id.tv_ticket_bill_char, "field 'tvTicketBillChar'", TextView.class);
    target.tvTicketBank = Utils.findRequiredViewAsType(source, R.id.tv_ticket_bank, "field 'tvTicketBank'", TextView.class);
    target.viewTicketBank = Utils.findRequiredViewAsType(source, R.id.view_ticket_bank, "field 'viewTicketBank'", TextView.class);
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.viewTicketType = Utils.findRequiredViewAsType(source, R.id.view_ticket_type, "field 'viewTicketType'", TextView.class);
    target.tvTicketBill = Utils.findRequiredViewAsType(source, R.id.tv_ticket_bill, "field 'tvTicketBill'", TextView.class);
    target.viewTicketBill = Utils.findRequiredViewAsType(source, R.id.view_ticket_bill, "field 'viewTicketBill'", TextView.class);
    target.tvTicketDeadline = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deadline, "field 'tvTicketDeadline'", TextView.class);
    target.viewTicketDeadline = Utils.findRequiredViewAsType(source, R.id.view_ticket_deadline, "field 'viewTicketDeadline'", TextView.class);
    target.tvTicketDeadlineDays = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deadline_days, "field 'tvTicketDeadlineDays'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", SimpleDraweeView.class);
    target.ivBankIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon2, "field 'ivBankIcon2'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tvPriceDiscount'", TextView.class);
    target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_discount_rate, "field 'tvDiscountRate'", TextView.class);
    target.viewNoDiscountRate = Utils.findRequiredViewAsType(source, R.id.view_no_discount_rate, "field 'viewNoDiscountRate'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.tvDiscountInterest = Utils.findRequiredViewAsType(source, R.id.tv_discount_interest, "field 'tvDiscountInterest'", TextView.class);
    target.tvDiscountProfit = Utils.findRequiredViewAsType(source, R.id.tv_discount_profit, "field 'tvDiscountProfit'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    // viewBankQuote is a ConstraintLayout among TextView siblings; a layout tag that is not a
    // ConstraintLayout fails this cast.
    target.viewBankQuote = Utils.findRequiredViewAsType(source, R.id.view_bank_quote, "field 'viewBankQuote'", ConstraintLayout.class);
    target.viewDiscountRate = Utils.findRequiredViewAsType(source, R.id.view_discount_rate, "field 'viewDiscountRate'", TextView.class);
    target.viewDiscountMoney = Utils.findRequiredViewAsType(source, R.id.view_discount_money, "field 'viewDiscountMoney'", TextView.class);
    target.viewDiscountInterest = Utils.findRequiredViewAsType(source, R.id.view_discount_interest, "field 'viewDiscountInterest'", TextView.class);
    target.viewDiscountProfit = Utils.findRequiredViewAsType(source, R.id.view_discount_profit, "field 'viewDiscountProfit'", TextView.class);
    target.viewServiceCharge = Utils.findRequiredViewAsType(source, R.id.view_service_charge, "field 'viewServiceCharge'", TextView.class);
    // ticketInfoView2 must be a LinearLayout or a subclass of it for the cast to pass.
    target.ticketInfoView2 = Utils.findRequiredViewAsType(source, R.id.ticket_info_view2, "field 'ticketInfoView2'", LinearLayout.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.viewCharge = Utils.findRequiredViewAsType(source, R.id.view_charge, "field 'viewCharge'", TextView.class);
    target.tvChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tvChargeTime'", TextView.class);
    // ivOrderStatus and the ivOrderStep icons are bound as plain ImageView, so any ImageView
    // subclass in the layout passes the cast.
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // Steps 1 to 5 each bind a status text, a time text and an icon, and steps 1 to 4 also bind a
    // line_order_step view; there is no lineOrderStep5, so a fifth such view in the layout stays
    // unbound.
    target.tvOrderStatusStep1 = Utils.findRequiredViewAsType(source, R.id.tv_order_status_step1, "field 'tvOrderStatusStep1'", TextView.class);
    target.tvOrderTimeStep1 = Utils.findRequiredViewAsType(source, R.id.tv_order_time_step1, "field 'tvOrderTimeStep1'", TextView.class);
    target.ivOrderStep1 = Utils.findRequiredViewAsType(source, R.id.iv_order_step1, "field 'ivOrderStep1'", ImageView.class);
    target.lineOrderStep1 = Utils.findRequiredViewAsType(source, R.id.line_order_step1, "field 'lineOrderStep1'", TextView.class);
    target.tvOrderStatusStep2 = Utils.findRequiredViewAsType(source, R.id.tv_order_status_step2, "field 'tvOrderStatusStep2'", TextView.class);
    target.tvOrderTimeStep2 = Utils.findRequiredViewAsType(source, R.id.tv_order_time_step2, "field 'tvOrderTimeStep2'", TextView.class);
    target.ivOrderStep2 = Utils.findRequiredViewAsType(source, R.id.iv_order_step2, "field 'ivOrderStep2'", ImageView.class);
    target.lineOrderStep2 = Utils.findRequiredViewAsType(source, R.id.line_order_step2, "field 'lineOrderStep2'", TextView.class);
    target.tvOrderStatusStep3 = Utils.findRequiredViewAsType(source, R.id.tv_order_status_step3, "field 'tvOrderStatusStep3'", TextView.class);
    target.tvOrderTimeStep3 = Utils.findRequiredViewAsType(source, R.id.tv_order_time_step3, "field 'tvOrderTimeStep3'", TextView.class);
    target.ivOrderStep3 = Utils.findRequiredViewAsType(source, R.id.iv_order_step3, "field 'ivOrderStep3'", ImageView.class);
    target.lineOrderStep3 = Utils.findRequiredViewAsType(source, R.id.line_order_step3, "field 'lineOrderStep3'", TextView.class);
    target.tvOrderStatusStep4 = Utils.findRequiredViewAsType(source, R.id.tv_order_status_step4, "field 'tvOrderStatusStep4'", TextView.class);
    target.tvOrderTimeStep4 = Utils.findRequiredViewAsType(source, R.id.tv_order_time_step4, "field 'tvOrderTimeStep4'", TextView.class);
    target.ivOrderStep4 = Utils.findRequiredViewAsType(source, R.id.iv_order_step4, "field 'ivOrderStep4'", ImageView.class);
    target.lineOrderStep4 = Utils.findRequiredViewAsType(source, R.id.line_order_step4, "field 'lineOrderStep4'", TextView.class);
    target.tvOrderStatusStep5 = Utils.findRequiredViewAsType(source, R.id.tv_order_status_step5, "field 'tvOrderStatusStep5'", TextView.class);
    target.tvOrderTimeStep5 = Utils.findRequiredViewAsType(source, R.id.tv_order_time_step5, "field 'tvOrderTimeStep5'", TextView.class);
    target.ivOrderStep5 = Utils.findRequiredViewAsType(source, R.id.iv_order_step5, "field 'ivOrderStep5'", ImageView.class);
    // viewOrderInfo is bound as a ConstraintLayout; the fields after it through viewLine1 are all
    // TextView.
    target.viewOrderInfo = Utils.findRequiredViewAsType(source, R.id.view_order_info, "field 'viewOrderInfo'", ConstraintLayout.class);
    target.viewOrderNo = Utils.findRequiredViewAsType(source, R.id.view_order_no, "field 'viewOrderNo'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.viewOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.view_order_create_time, "field 'viewOrderCreateTime'", TextView.class);
    target.tvOrderDoneTime = Utils.findRequiredViewAsType(source, R.id.tv_order_done_time, "field 'tvOrderDoneTime'", TextView.class);
    target.viewOrderDoneTime = Utils.findRequiredViewAsType(source, R.id.view_order_done_time, "field 'viewOrderDoneTime'", TextView.class);
    target.tvOrderMins = Utils.findRequiredViewAsType(source, R.id.tv_order_mins, "field 'tvOrderMins'", TextView.class);
    target.tvOrderApply = Utils.findRequiredViewAsType(source, R.id.tv_order_apply, "field 'tvOrderApply'", TextView.class);
    target.viewOrderApply = Utils.findRequiredViewAsType(source, R.id.view_order_apply, "field 'viewOrderApply'", TextView.class);
    target.viewLine1 = Utils.findRequiredViewAsType(source, R.id.view_line1, "field 'viewLine1'", TextView.class);
    // btn_get is bound as a TextView yet carries a click listener; its view is kept in btnGetView
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onClick'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", TextView.class);
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name mainRootView differs from its id view_root, so a search by field name will
    // not find this lookup.
    target.mainRootView = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mainRootView'", LinearLayout.class);
  }

  /**
   * Reverses the constructor and may be called once per binding.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Fails fast on a second call instead of nulling already cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor: a field bound there but not nulled here keeps its
    // view reachable from the activity after unbinding.
    target.line = null;
    target.view4 = null;
    target.view5 = null;
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCard = null;
    target.ivTicketImg = null;
    target.tvTicketBillChar = null;
    target.tvTicketBank = null;
    target.viewTicketBank = null;
    target.tvTicketType = null;
    target.viewTicketType = null;
    target.tvTicketBill = null;
    target.viewTicketBill = null;
    target.tvTicketDeadline = null;
    target.viewTicketDeadline = null;
    target.tvTicketDeadlineDays = null;
    target.ivBankIcon = null;
    target.ivBankIcon2 = null;
    target.tvBankName = null;
    target.tvPriceDiscount = null;
    target.tvDiscountRate = null;
    target.viewNoDiscountRate = null;
    target.tvDiscountMoney = null;
    target.tvDiscountInterest = null;
    target.tvDiscountProfit = null;
    target.tvServiceCharge = null;
    target.viewBankQuote = null;
    target.viewDiscountRate = null;
    target.viewDiscountMoney = null;
    target.viewDiscountInterest = null;
    target.viewDiscountProfit = null;
    target.viewServiceCharge = null;
    target.ticketInfoView2 = null;
    target.tvCharge = null;
    target.viewCharge = null;
    target.tvChargeTime = null;
    target.ivOrderStatus = null;
    target.tvOrderNo = null;
    target.tvOrderStatusStep1 = null;
    target.tvOrderTimeStep1 = null;
    target.ivOrderStep1 = null;
    target.lineOrderStep1 = null;
    target.tvOrderStatusStep2 = null;
    target.tvOrderTimeStep2 = null;
    target.ivOrderStep2 = null;
    target.lineOrderStep2 = null;
    target.tvOrderStatusStep3 = null;
    target.tvOrderTimeStep3 = null;
    target.ivOrderStep3 = null;
    target.lineOrderStep3 = null;
    target.tvOrderStatusStep4 = null;
    target.tvOrderTimeStep4 = null;
    target.ivOrderStep4 = null;
    target.lineOrderStep4 = null;
    target.tvOrderStatusStep5 = null;
    target.tvOrderTimeStep5 = null;
    target.ivOrderStep5 = null;
    target.viewOrderInfo = null;
    target.viewOrderNo = null;
    target.tvOrderCreateTime = null;
    target.viewOrderCreateTime = null;
    target.tvOrderDoneTime = null;
    target.viewOrderDoneTime = null;
    target.tvOrderMins = null;
    target.tvOrderApply = null;
    target.viewOrderApply = null;
    target.viewLine1 = null;
    target.btnGet = null;
    target.mainRootView = null;

    // Each listener captured target, so it is removed before the reference is dropped; otherwise
    // the views would still hold the activity.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    btnGetView.setOnClickListener(null);
    btnGetView = null;
  }
}
