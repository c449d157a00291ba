/*
 * Finds the views of InvoiceManageActivity by id, stores them in the activity's fields, and routes
 * taps on the back text and on btn_invoice to the activity's onClick(View) through debouncing
 * listeners. The two clickable views are also kept here so that unbind can detach their listeners.
 * unbind nulls every field and may run only once; a second call throws.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the title bar, the tabs, the pager and the invoice amount of InvoiceManageActivity. The
 * back button and btn_invoice both call onClick(View).
 */
public class InvoiceManageActivity_ViewBinding implements Unbinder {
  private InvoiceManageActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvCommonLeftView;

  private View btnInvoiceView;

  /**
   * Searches the window's decor view, so the content view must already be set. Otherwise
   * findRequiredView throws for the first missing id.
   */
  public InvoiceManageActivity_ViewBinding(InvoiceManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceManageActivity_ViewBinding(final InvoiceManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ScrollViewPager.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice, "field 'btnInvoice' and method 'onClick'");
    target.btnInvoice = Utils.castView(view, R.id.btn_invoice, "field 'btnInvoice'", TextView.class);
    btnInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceManageActivity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.tvInvoiceMoney = null;
    target.btnInvoice = null;

    // Listeners are removed as well as fields, so the views no longer hold references back to the
    // activity.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    btnInvoiceView.setOnClickListener(null);
    btnInvoiceView = null;
  }
}
