/*
 * Connects the fragment's annotated view fields to views found in the inflated layout. It wires
 * the invoice button to the fragment's onClick through ButterKnife's debouncing listener. unbind
 * reverses this: it clears the fields, detaches the listener and drops the target.
 */
package com.example.dooban.fragment.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotInvoiceRecordsFragment_ViewBinding implements Unbinder {
  private NotInvoiceRecordsFragment target;

  private View btnInvoiceView;

  public NotInvoiceRecordsFragment_ViewBinding(final NotInvoiceRecordsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so layout and fields must agree.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_invoice, "field 'btnInvoice' and method 'onClick'");
    target.btnInvoice = Utils.castView(view, R.id.btn_invoice, "field 'btnInvoice'", TextView.class);
    // Keeps the button so unbind can detach its listener after the fragment's field has been
    // cleared.
    btnInvoiceView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, which prevents double launches of the apply screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
  }

  @Override
  public void unbind() {
    NotInvoiceRecordsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvInvoiceMoney = null;
    target.btnInvoice = null;
    target.view1 = null;

    btnInvoiceView.setOnClickListener(null);
    btnInvoiceView = null;
  }
}
