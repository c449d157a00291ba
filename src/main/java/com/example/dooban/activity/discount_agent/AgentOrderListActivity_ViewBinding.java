/*
 * Connects the order list activity to its layout. The constructor looks up each view by id, stores
 * it in the activity's field and routes taps on the left title button to the activity's onClick
 * through a debouncing listener. unbind reverses all of this once, and a second call throws.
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

public class AgentOrderListActivity_ViewBinding implements Unbinder {
    private AgentOrderListActivity target;

    private View tvCommonLeftView;

    public AgentOrderListActivity_ViewBinding(AgentOrderListActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AgentOrderListActivity_ViewBinding(final AgentOrderListActivity target, View source) {
        this.target = target;

        View view;
        // This lookup fails with an error naming the field and method if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
        target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
        // The view is kept here so unbind can remove its click listener after the activity's field
        // is cleared.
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
        AgentOrderListActivity target = this.target;
        // Clearing target first makes any later unbind call fail instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonLeft = null;
        target.tvCommonTitle = null;
        target.viewCommonLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        tvCommonLeftView.setOnClickListener(null);
        tvCommonLeftView = null;
    }
}
