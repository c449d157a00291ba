/*
 * ButterKnife binding for BankAcctFragment: the constructor finds the required views in the
 * inflated layout, assigns them to the fragment's fields and routes clicks on the empty view and
 * the add button to the fragment's onClick. unbind() undoes this once, nulling the fields and
 * listeners.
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

public class BankAcctFragment_ViewBinding implements Unbinder {
    private BankAcctFragment target;

    private View viewEmptyView;

    private View viewBankAddView;

    public BankAcctFragment_ViewBinding(final BankAcctFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so layout
        // and fields must stay in step.
        view = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty' and method 'onClick'");
        target.viewEmpty = Utils.castView(view, R.id.view_empty, "field 'viewEmpty'", TextView.class);
        viewEmptyView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.viewBankList = Utils.findRequiredViewAsType(source, R.id.view_bank_list, "field 'viewBankList'", ExpandableListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_bank_add, "field 'btnBankAdd' and method 'onClick'");
        target.btnBankAdd = Utils.castView(view, R.id.btn_bank_add, "field 'btnBankAdd'", Button.class);
        viewBankAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BankAcctFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewEmpty = null;
        target.viewBankList = null;
        target.refreshLayout = null;
        target.btnBankAdd = null;

        // Listeners are detached so the released views no longer hold a reference back to the
        // fragment.
        viewEmptyView.setOnClickListener(null);
        viewEmptyView = null;
        viewBankAddView.setOnClickListener(null);
        viewBankAddView = null;
    }
}
