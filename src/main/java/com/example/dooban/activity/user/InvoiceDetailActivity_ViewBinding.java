/*
 * Binds InvoiceDetailActivity's annotated fields to views of a layout and wires three views'
 * clicks to its onClick, under ButterKnife's Unbinder contract. The constructor looks up each id
 * through Utils, which throws if a view is absent or of the wrong type. It keeps the three
 * clickable views so their listeners can be removed later. unbind nulls the activity's fields and
 * those listeners, and it may run only once per binding.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null is what marks the binding as cleared.
   */
  private InvoiceDetailActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View viewCommonLeft;

  private View viewCopyNum;

  private View viewCall;

  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Searches the activity's whole window decor view, so every id in the content tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, so the raw View can also be kept for
    // unbind. The description string goes into the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    viewCommonLeft = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvInvoiceTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_num, "field 'tvInvoiceTaxNum'", TextView.class);
    target.tvInvoiceAddressee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_addressee, "field 'tvInvoiceAddressee'", TextView.class);
    target.tvInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_invoice_address, "field 'tvInvoiceAddress'", TextView.class);
    target.tvInvoicePhone = Utils.findRequiredViewAsType(source, R.id.tv_invoice_phone, "field 'tvInvoicePhone'", TextView.class);
    // view8 is bound as a TextView, so castView throws if the layout's view8 is a different type.
    target.view8 = Utils.findRequiredViewAsType(source, R.id.view8, "field 'view8'", TextView.class);
    target.tvLogisticsOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_order_num, "field 'tvLogisticsOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_num, "field 'btnCopyNum' and method 'onClick'");
    target.btnCopyNum = Utils.castView(view, R.id.btn_copy_num, "field 'btnCopyNum'", TextView.class);
    viewCopyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", TextView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these fields, because each one is now null.
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.tvInvoiceMoney = null;
    target.tvInvoiceStatus = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceTaxNum = null;
    target.tvInvoiceAddressee = null;
    target.tvInvoiceAddress = null;
    target.tvInvoicePhone = null;
    target.view8 = null;
    target.tvLogisticsOrderNum = null;
    target.btnCopyNum = null;
    target.tvSendTime = null;
    target.btnCall = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    viewCommonLeft.setOnClickListener(null);
    viewCommonLeft = null;
    viewCopyNum.setOnClickListener(null);
    viewCopyNum = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
