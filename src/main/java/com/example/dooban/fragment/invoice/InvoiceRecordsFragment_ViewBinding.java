/*
 * Binds the fragment's two annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fails inside findRequiredViewAsType if either view
 * is missing or has the wrong type.
 */
package com.example.dooban.fragment.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceRecordsFragment_ViewBinding implements Unbinder {
  private InvoiceRecordsFragment target;

  @UiThread
  public InvoiceRecordsFragment_ViewBinding(InvoiceRecordsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecordsFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
