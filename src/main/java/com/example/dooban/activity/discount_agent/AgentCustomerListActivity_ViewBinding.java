/*
 * ButterKnife view binding for AgentCustomerListActivity. The constructor looks up each required
 * view under the source view, casts it and stores it in the matching activity field. The back view
 * also gets a debouncing click listener that forwards to the activity's onClick. unbind clears
 * those fields and that listener, and may run only once.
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

public class AgentCustomerListActivity_ViewBinding implements Unbinder {
  private AgentCustomerListActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View tvCommonLeftView;

  public AgentCustomerListActivity_ViewBinding(AgentCustomerListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCustomerListActivity_ViewBinding(final AgentCustomerListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout, naming the field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // Suppresses repeated clicks in quick succession before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgentCustomerListActivity target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
  }
}
