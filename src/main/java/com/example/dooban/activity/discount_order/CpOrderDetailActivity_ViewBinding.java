/*
 * Binds the views of a CpOrderDetailActivity's layout to the activity's fields, attaches click
 * handling to two of them, and undoes all of it on unbind. The constructor looks up each view by
 * resource id under a source view, casts it to the field's declared type and assigns it. Utils
 * throws, with the quoted description in its message, if an id is missing or the view has the
 * wrong type. The views with ids tv_common_left and btn_get also get debouncing listeners that
 * forward to target.onClick, and they are kept here so unbind can detach them. unbind releases the
 * target, nulls every bound field, then removes both listeners; a second call throws.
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

public class CpOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value means the bindings
   * are already gone.
   */
  private CpOrderDetailActivity target;

  /**
   * The same object as target.tvCommonLeft, kept as a plain View so unbind can still reach it
   * after the activity's fields are nulled.
   */
  private View tvCommonLeftView;

  /**
   * Kept for the same reason as tvCommonLeftView, for the btn_get view.
   */
  private View btnGetView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The content view must already be set, or the required lookups below throw.
   */
  public CpOrderDetailActivity_ViewBinding(CpOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source must contain every id listed below, because each lookup is required and one missing
   * id aborts the whole binding partway through.
   */
  public CpOrderDetailActivity_ViewBinding(final CpOrderDetailActivity target, View source) {
    this.target = target;

    target.mainRootView = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mainRootView'", LinearLayout.class);
    // A single local reused for both clickable views; each one is stored in its own field before
    // the local is overwritten.
    View view;
    // The lookup and the cast are split so the untyped View can be kept and given a listener,
    // while the typed cast goes to the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick method, so the view passed in v is the only thing
        // that tells a back tap from a btn_get tap.
        target.onClick(v);
      }
    });
    // From here on the lookups only assign fields and attach no listeners. Each class argument
    // must match the layout's element; for example, view_line1 and line must be TextViews, or the
    // cast throws.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewOrderInfo = Utils.findRequiredViewAsType(source, R.id.view_order_info, "field 'viewOrderInfo'", ConstraintLayout.class);
    target.viewOrderNo = Utils.findRequiredViewAsType(source, R.id.view_order_no, "field 'viewOrderNo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.viewOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.view_order_create_time, "field 'viewOrderCreateTime'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.viewLine1 = Utils.findRequiredViewAsType(source, R.id.view_line1, "field 'viewLine1'", TextView.class);
    target.viewOrderDoneTime = Utils.findRequiredViewAsType(source, R.id.view_order_done_time, "field 'viewOrderDoneTime'", TextView.class);
    target.tvOrderDoneTime = Utils.findRequiredViewAsType(source, R.id.tv_order_done_time, "field 'tvOrderDoneTime'", TextView.class);
    target.tvOrderMins = Utils.findRequiredViewAsType(source, R.id.tv_order_mins, "field 'tvOrderMins'", TextView.class);
    target.viewOrderApply = Utils.findRequiredViewAsType(source, R.id.view_order_apply, "field 'viewOrderApply'", TextView.class);
    target.tvOrderApply = Utils.findRequiredViewAsType(source, R.id.tv_order_apply, "field 'tvOrderApply'", TextView.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    // SimpleDraweeView fields (here and the two bank icons below) are image views the activity
    // loads content into.
    target.ivTicketImg = Utils.findRequiredViewAsType(source, R.id.iv_ticket_img, "field 'ivTicketImg'", SimpleDraweeView.class);
    target.viewTicketType = Utils.findRequiredViewAsType(source, R.id.view_ticket_type, "field 'viewTicketType'", TextView.class);
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.viewTicketBank = Utils.findRequiredViewAsType(source, R.id.view_ticket_bank, "field 'viewTicketBank'", TextView.class);
    target.tvTicketBank = Utils.findRequiredViewAsType(source, R.id.tv_ticket_bank, "field 'tvTicketBank'", TextView.class);
    target.viewTicketDeadline = Utils.findRequiredViewAsType(source, R.id.view_ticket_deadline, "field 'viewTicketDeadline'", TextView.class);
    target.tvTicketDeadline = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deadline, "field 'tvTicketDeadline'", TextView.class);
    target.tvTicketDeadlineDays = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deadline_days, "field 'tvTicketDeadlineDays'", TextView.class);
    target.viewTicketBill = Utils.findRequiredViewAsType(source, R.id.view_ticket_bill, "field 'viewTicketBill'", TextView.class);
    target.tvTicketBill = Utils.findRequiredViewAsType(source, R.id.tv_ticket_bill, "field 'tvTicketBill'", TextView.class);
    target.tvTicketBillChar = Utils.findRequiredViewAsType(source, R.id.tv_ticket_bill_char, "field 'tvTicketBillChar'", TextView.class);
    target.ticketInfoView2 = Utils.findRequiredViewAsType(source, R.id.ticket_info_view2, "field 'ticketInfoView2'", LinearLayout.class);
    // The card container is bound as an SCardView, so the layout's view_card element must be that
    // type.
    target.viewCard = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'viewCard'", SCardView.class);
    target.ivBankIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon2, "field 'ivBankIcon2'", SimpleDraweeView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tvPriceDiscount'", TextView.class);
    target.viewDiscountRate = Utils.findRequiredViewAsType(source, R.id.view_discount_rate, "field 'viewDiscountRate'", TextView.class);
    target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_discount_rate, "field 'tvDiscountRate'", TextView.class);
    target.viewNoDiscountRate = Utils.findRequiredViewAsType(source, R.id.view_no_discount_rate, "field 'viewNoDiscountRate'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.viewDiscountMoney = Utils.findRequiredViewAsType(source, R.id.view_discount_money, "field 'viewDiscountMoney'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.viewDiscountInterest = Utils.findRequiredViewAsType(source, R.id.view_discount_interest, "field 'viewDiscountInterest'", TextView.class);
    target.tvDiscountInterest = Utils.findRequiredViewAsType(source, R.id.tv_discount_interest, "field 'tvDiscountInterest'", TextView.class);
    target.viewDiscountProfit = Utils.findRequiredViewAsType(source, R.id.view_discount_profit, "field 'viewDiscountProfit'", TextView.class);
    target.tvDiscountProfit = Utils.findRequiredViewAsType(source, R.id.tv_discount_profit, "field 'tvDiscountProfit'", TextView.class);
    target.tvAcctName = Utils.findRequiredViewAsType(source, R.id.tv_acct_name, "field 'tvAcctName'", TextView.class);
    target.tvAcctNum = Utils.findRequiredViewAsType(source, R.id.tv_acct_num, "field 'tvAcctNum'", TextView.class);
    target.tvAcctBankName = Utils.findRequiredViewAsType(source, R.id.tv_acct_bank_name, "field 'tvAcctBankName'", TextView.class);
    target.tvAcctBankNum = Utils.findRequiredViewAsType(source, R.id.tv_acct_bank_num, "field 'tvAcctBankNum'", TextView.class);
    target.viewBankQuote = Utils.findRequiredViewAsType(source, R.id.view_bank_quote, "field 'viewBankQuote'", ConstraintLayout.class);
    target.viewServiceCharge = Utils.findRequiredViewAsType(source, R.id.view_service_charge, "field 'viewServiceCharge'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.viewCharge = Utils.findRequiredViewAsType(source, R.id.view_charge, "field 'viewCharge'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", TextView.class);
    target.tvChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tvChargeTime'", TextView.class);
    // Second clickable view, bound the same way as tv_common_left so it can be both a typed field
    // and a listener owner.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onClick'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", TextView.class);
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying into a local and nulling the field before any clearing means a repeated call fails
    // the check below instead of nulling an already released activity again.
    CpOrderDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity stop holding its view hierarchy; every field
    // set in the constructor is cleared here.
    target.mainRootView = null;
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewOrderInfo = null;
    target.viewOrderNo = null;
    target.tvOrderNo = null;
    target.viewOrderCreateTime = null;
    target.tvOrderCreateTime = null;
    target.viewLine1 = null;
    target.viewOrderDoneTime = null;
    target.tvOrderDoneTime = null;
    target.tvOrderMins = null;
    target.viewOrderApply = null;
    target.tvOrderApply = null;
    target.ivOrderStatus = null;
    target.ivTicketImg = null;
    target.viewTicketType = null;
    target.tvTicketType = null;
    target.viewTicketBank = null;
    target.tvTicketBank = null;
    target.viewTicketDeadline = null;
    target.tvTicketDeadline = null;
    target.tvTicketDeadlineDays = null;
    target.viewTicketBill = null;
    target.tvTicketBill = null;
    target.tvTicketBillChar = null;
    target.ticketInfoView2 = null;
    target.viewCard = null;
    target.ivBankIcon2 = null;
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tvPriceDiscount = null;
    target.viewDiscountRate = null;
    target.tvDiscountRate = null;
    target.viewNoDiscountRate = null;
    target.line = null;
    target.viewDiscountMoney = null;
    target.tvDiscountMoney = null;
    target.viewDiscountInterest = null;
    target.tvDiscountInterest = null;
    target.viewDiscountProfit = null;
    target.tvDiscountProfit = null;
    target.tvAcctName = null;
    target.tvAcctNum = null;
    target.tvAcctBankName = null;
    target.tvAcctBankNum = null;
    target.viewBankQuote = null;
    target.viewServiceCharge = null;
    target.tvServiceCharge = null;
    target.viewCharge = null;
    target.tvCharge = null;
    target.view4 = null;
    target.view5 = null;
    target.tvChargeTime = null;
    target.btnGet = null;

    // The listeners are cleared through the saved views because target.tvCommonLeft and
    // target.btnGet were nulled above. Each anonymous listener holds the target, so removing it
    // breaks the link from the view back to the activity.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    // Same as above for the btn_get view, after which this binding holds no view or activity
    // references.
    btnGetView.setOnClickListener(null);
    btnGetView = null;
  }
}
