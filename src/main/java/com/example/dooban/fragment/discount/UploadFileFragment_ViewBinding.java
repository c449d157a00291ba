/*
 * Connects UploadFileFragment's annotated fields to views in its layout and routes clicks from
 * three buttons to the fragment's onClick. The constructor finds each view by id, failing at once
 * if a required view is missing or of the wrong type, and keeps the clickable views. unbind clears
 * the fragment's fields and those click listeners, and may run only once.
 */
package com.example.dooban.fragment.discount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadFileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private UploadFileFragment target;

  /**
   * Held only so unbind can remove the click listener from the order-info toggle row.
   */
  private View view7f0800b8;

  private View view7f0800d1;

  private View view7f08009c;

  public UploadFileFragment_ViewBinding(final UploadFileFragment target, View source) {
    this.target = target;

    View view;
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    // btnOrderInfo is both a field and a click target, so it is found as a plain View, cast for
    // the field, and the View is kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_order_info, "field 'btnOrderInfo' and method 'onClick'");
    target.btnOrderInfo = Utils.castView(view, R.id.btn_order_info, "field 'btnOrderInfo'", ConstraintLayout.class);
    view7f0800b8 = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap does not open and close the popup at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.waitIcon = Utils.findRequiredViewAsType(source, R.id.wait_icon, "field 'waitIcon'", ImageView.class);
    target.waitIcon1 = Utils.findRequiredViewAsType(source, R.id.wait_icon1, "field 'waitIcon1'", ImageView.class);
    target.waitIcon2 = Utils.findRequiredViewAsType(source, R.id.wait_icon2, "field 'waitIcon2'", ImageView.class);
    target.waitIcon3 = Utils.findRequiredViewAsType(source, R.id.wait_icon3, "field 'waitIcon3'", SimpleDraweeView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // These two buttons only take clicks and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_sure_get, "method 'onClick'");
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_discount, "method 'onClick'");
    view7f08009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadFileFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitch = null;
    target.ivSwitch = null;
    target.btnOrderInfo = null;
    target.waitIcon = null;
    target.waitIcon1 = null;
    target.waitIcon2 = null;
    target.waitIcon3 = null;
    target.view1 = null;
    target.view2 = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping a reference back to the fragment.
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f08009c.setOnClickListener(null);
    view7f08009c = null;
  }
}
