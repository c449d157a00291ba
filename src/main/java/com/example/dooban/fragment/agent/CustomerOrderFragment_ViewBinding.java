/*
 * Assigns CustomerOrderFragment's recyclerView and refreshLayout fields from the inflated layout,
 * throwing if either id is missing or has the wrong type. unbind nulls both fields and may be
 * called once; a second call throws IllegalStateException.
 */
package com.example.dooban.fragment.agent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerOrderFragment_ViewBinding implements Unbinder {
    private CustomerOrderFragment target;

    public CustomerOrderFragment_ViewBinding(CustomerOrderFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewWithFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CustomerOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind meets the null check above and throws.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;

    }
}
