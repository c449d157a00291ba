/*
 * Assigns the fragment's recycler view, refresh layout and background image by id from the given
 * root view, failing if any is missing or of the wrong type. unbind clears those fields again and
 * drops its reference to the fragment.
 */
package com.example.dooban.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InforItemFragment_ViewBinding implements Unbinder {
  private InforItemFragment target;

  public InforItemFragment_ViewBinding(InforItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivInitBg = Utils.findRequiredViewAsType(source, R.id.iv_init_bg, "field 'ivInitBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    InforItemFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivInitBg = null;
  }
}
