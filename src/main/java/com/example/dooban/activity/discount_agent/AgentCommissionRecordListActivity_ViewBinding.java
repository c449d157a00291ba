/*
 * Connects an AgentCommissionRecordListActivity to its layout. The back view, title, header, list
 * and refresh layout are looked up by id and stored in the activity's fields. Clicks on the back
 * view reach the activity's onClick through a debouncing listener. The back view is also kept here
 * so that unbind can remove its listener after clearing the activity's fields. Binding must follow
 * inflation of the content view, and unbind may run only once.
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

public class AgentCommissionRecordListActivity_ViewBinding implements Unbinder {
  private AgentCommissionRecordListActivity target;

  private View tvCommonLeftView;

  public AgentCommissionRecordListActivity_ViewBinding(
      AgentCommissionRecordListActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCommissionRecordListActivity_ViewBinding(
      AgentCommissionRecordListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field, so layout mismatches fail at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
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
    AgentCommissionRecordListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // class.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
  }
}
