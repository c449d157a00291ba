/*
 * Connects the fragment's four annotated fields to views in the inflated layout and sends clicks
 * on the empty view and the add button to its onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and listeners, and a second call throws.
 */
package com.example.dooban.fragment.discount_acct;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusnsAcctFragment_ViewBinding implements Unbinder {
  private BusnsAcctFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is cleared.
   */
  private View viewEmptyView;

  private View btnBankAddView;

  public BusnsAcctFragment_ViewBinding(final BusnsAcctFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, with a message that names both the
    // field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty' and method 'onClick'");
    target.viewEmpty = Utils.castView(view, R.id.view_empty, "field 'viewEmpty'", TextView.class);
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewBankList = Utils.findRequiredViewAsType(source, R.id.view_bank_list, "field 'viewBankList'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bank_add, "field 'btnBankAdd' and method 'onClick'");
    target.btnBankAdd = Utils.castView(view, R.id.btn_bank_add, "field 'btnBankAdd'", Button.class);
    btnBankAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusnsAcctFragment target = this.target;
    // target is set to null on the first call, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmpty = null;
    target.viewBankList = null;
    target.refreshLayout = null;
    target.btnBankAdd = null;

    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
    btnBankAddView.setOnClickListener(null);
    btnBankAddView = null;
  }
}
