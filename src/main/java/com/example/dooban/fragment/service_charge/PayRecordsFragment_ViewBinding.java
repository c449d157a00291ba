/*
 * Connects the three @BindView fields of PayRecordsFragment to views in the inflated layout, and
 * later releases them. The constructor looks up each view by id as a required view of the expected
 * type and writes it straight into the fragment's package-private fields. unbind sets them to null
 * along with the stored target.
 */
package com.example.dooban.fragment.service_charge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.PinnedSectionListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayRecordsFragment_ViewBinding implements Unbinder {
  private PayRecordsFragment target;

  public PayRecordsFragment_ViewBinding(PayRecordsFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PinnedSectionListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PayRecordsFragment target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.refreshLayout = null;
    target.viewEmpty = null;
  }
}
