/*
 * Finds each view of AgentCanCommissionListActivity by layout id under a root view, stores it in
 * the activity's fields and attaches debouncing click listeners that forward three of those views
 * to the activity's onClick(View). The constructor must run after the activity's content view is
 * set, because every lookup is required. unbind() undoes all of it: it nulls the fields, detaches
 * the listeners and clears its own references, and it may run only once.
 */
package com.example.dooban.activity.discount_agent;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title bar, the refreshable commission list and the footer of
 * AgentCanCommissionListActivity. The three buttons call onClick(View).
 */
public class AgentCanCommissionListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; the guard there relies on it.
   */
  private AgentCanCommissionListActivity target;

  /**
   * These three untyped references exist only so unbind() can detach the listeners attached in the
   * constructor.
   */
  private View tvCommonLeftView;

  private View btnSelectAllView;

  private View btnCommissionView;

  public AgentCanCommissionListActivity_ViewBinding(AgentCanCommissionListActivity target) {
    // The window's decor view is the search root, so the ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCanCommissionListActivity_ViewBinding(final AgentCanCommissionListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view is not of the expected class.
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread pass, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.tvCanCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_commission_money, "field 'tvCanCommissionMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
    target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", TextView.class);
    btnSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_commission_money, "field 'tvCommissionMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commission, "field 'btnCommission' and method 'onClick'");
    target.btnCommission = Utils.castView(view, R.id.btn_commission, "field 'btnCommission'", TextView.class);
    btnCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AgentCanCommissionListActivity target = this.target;
    // A second call fails here rather than silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCommonLayout = null;
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvCanCommissionMoney = null;
    target.btnSelectAll = null;
    target.tvCommissionMoney = null;
    target.btnCommission = null;

    // Each anonymous listener holds target, so leaving it attached would keep the activity
    // reachable from these views.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    btnSelectAllView.setOnClickListener(null);
    btnSelectAllView = null;
    btnCommissionView.setOnClickListener(null);
    btnCommissionView = null;
  }
}
