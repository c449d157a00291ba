/*
 * Wires CompanySelectFragment's view fields to views in an inflated layout, found by id. The
 * confirm, previous-step and recharge buttons forward clicks to the fragment's onClick through
 * debouncing listeners. unbind must be called once, after which the fragment's view fields are
 * null and the button listeners are removed.
 */
package com.example.dooban.fragment.discount;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanySelectFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CompanySelectFragment target;

    /**
     * References to the three clickable buttons are kept only so unbind can detach their
     * listeners.
     */
    private View btnSureView;
    private View btnPreStepView;
    private View btnRechargeView;

    /**
     * A missing view or a view of the wrong type throws, with the quoted field description in the
     * message. The layout must therefore contain every listed id.
     */
    public CompanySelectFragment_ViewBinding(final CompanySelectFragment target, View source) {
        this.target = target;

        View view;
        target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerViewWithFooter.class);
        target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", SmartRefreshLayout.class);
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
        target.viewServiceCharge = Utils.findRequiredViewAsType(source, R.id.view_service_charge, "field 'viewServiceCharge'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        target.viewFree = Utils.findRequiredViewAsType(source, R.id.view_free, "field 'viewFree'", TextView.class);
        target.viewBalance = Utils.findRequiredViewAsType(source, R.id.view_balance, "field 'viewBalance'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
        target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", TextView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", ConstraintLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", ConstraintLayout.class);
        target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
        btnSureView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap can't switch steps or
        // open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pre_step, "field 'btnPreStep' and method 'onClick'");
        target.btnPreStep = Utils.castView(view, R.id.btn_pre_step, "field 'btnPreStep'", TextView.class);
        btnPreStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
        btnRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CompanySelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewRecycler = null;
        target.viewRefresh = null;
        target.view1 = null;
        target.viewServiceCharge = null;
        target.tvServiceCharge = null;
        target.viewFree = null;
        target.viewBalance = null;
        target.tvBalance = null;
        target.view3 = null;
        target.view4 = null;
        target.layout1 = null;
        target.layout2 = null;
        target.view5 = null;
        target.btnSure = null;
        target.btnPreStep = null;
        target.btnRecharge = null;

        // Removing the listeners stops the buttons from holding a reference back to the fragment
        // after unbinding.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        btnPreStepView.setOnClickListener(null);
        btnPreStepView = null;
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
    }
}
