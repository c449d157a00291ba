/*
 * Binds AllRecordsFragment's list, refresh layout and empty-state text to their ids in the given
 * view, and releases them in unbind, which throws if called a second time. Each lookup throws
 * IllegalStateException when its id is missing from the layout or holds a view of another class.
 */
package com.example.dooban.fragment.service_charge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.PinnedSectionListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllRecordsFragment_ViewBinding implements Unbinder {
    private AllRecordsFragment target;

    public AllRecordsFragment_ViewBinding(AllRecordsFragment target, View source) {
        this.target = target;

        // No click handlers are attached here, so unbind has only these three fields to clear.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'",
                PinnedSectionListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'",
                TextView.class);
    }

    @Override
    public void unbind() {
        AllRecordsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.refreshLayout = null;
        target.viewEmpty = null;
    }
}
