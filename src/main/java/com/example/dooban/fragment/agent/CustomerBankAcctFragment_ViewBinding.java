/*
 * Attaches CustomerBankAcctFragment's annotated fields to views in its inflated layout and sends
 * clicks on the empty text and the add button to the fragment's onClick. The constructor looks
 * each view up by id and casts it; Utils.findRequiredView throws when an id is missing, naming the
 * field in the message. unbind clears the fields and listeners and may be called once per binding;
 * a second call throws IllegalStateException.
 */
package com.example.dooban.fragment.agent;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerBankAcctFragment_ViewBinding implements Unbinder {
    private CustomerBankAcctFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field has been set to
     * null.
     */
    private View viewEmptyHolder;

    private View btnBankAddHolder;

    public CustomerBankAcctFragment_ViewBinding(final CustomerBankAcctFragment target, View source) {
        this.target = target;

        View view;
        // The description string is what the thrown error names if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty' and method 'onClick'");
        target.viewEmpty = Utils.castView(view, R.id.view_empty, "field 'viewEmpty'", TextView.class);
        viewEmptyHolder = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled, then calls the fragment's onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewBankList = Utils.findRequiredViewAsType(source, R.id.view_bank_list, "field 'viewBankList'", ExpandableListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Same lookup, cast and listener pattern as the empty text, for the add button.
        view = Utils.findRequiredView(source, R.id.btn_bank_add, "field 'btnBankAdd' and method 'onClick'");
        target.btnBankAdd = Utils.castView(view, R.id.btn_bank_add, "field 'btnBankAdd'", Button.class);
        btnBankAddHolder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerBankAcctFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind meets the null check above and throws.
        this.target = null;

        target.viewEmpty = null;
        target.viewBankList = null;
        target.refreshLayout = null;
        target.btnBankAdd = null;


        // Removing the listeners stops the views from holding the fragment through the anonymous
        // classes after unbind.
        viewEmptyHolder.setOnClickListener(null);
        viewEmptyHolder = null;

        btnBankAddHolder.setOnClickListener(null);
        btnBankAddHolder = null;

    }
}
