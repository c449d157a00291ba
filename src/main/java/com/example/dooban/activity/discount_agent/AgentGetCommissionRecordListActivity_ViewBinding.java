/*
 * Binds the activity's view fields by looking up each id under a source view, the window's decor
 * view by default. Clicks on the back text, the apply button and the type selector go to onClick
 * through debouncing listeners. The three clickable views are kept so unbind can detach their
 * listeners after clearing every bound field.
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

public class AgentGetCommissionRecordListActivity_ViewBinding implements Unbinder {
    private AgentGetCommissionRecordListActivity target;

    /**
     * Views whose click listeners unbind must remove; they hold the back text, the apply button
     * and the type selector in that order.
     */
    private View view7f08042e;
    private View view7f080093;
    private View view7f080513;

    public AgentGetCommissionRecordListActivity_ViewBinding(AgentGetCommissionRecordListActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AgentGetCommissionRecordListActivity_ViewBinding(final AgentGetCommissionRecordListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
        target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
        view7f08042e = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, which guards
        // against opening the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
        target.tvHasCommission = Utils.findRequiredViewAsType(source, R.id.tvHasCommission, "field 'tvHasCommission'", TextView.class);
        target.tvOrderCommission = Utils.findRequiredViewAsType(source, R.id.tvOrderCommission, "field 'tvOrderCommission'", TextView.class);
        target.tvActCommission = Utils.findRequiredViewAsType(source, R.id.tvActCommission, "field 'tvActCommission'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'recyclerView'", RecyclerViewWithFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
        target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
        view7f080093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The type selector is bound only for clicks and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.viewType, "method 'onClick'");
        view7f080513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AgentGetCommissionRecordListActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonLeft = null;
        target.tvCommonTitle = null;
        target.viewCommonLayout = null;
        target.tvHasCommission = null;
        target.tvOrderCommission = null;
        target.tvActCommission = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.btnApply = null;

        // Listeners are removed so the views no longer call back into the activity once unbound.
        view7f08042e.setOnClickListener(null);
        view7f08042e = null;
        view7f080093.setOnClickListener(null);
        view7f080093 = null;
        view7f080513.setOnClickListener(null);
        view7f080513 = null;
    }
}
