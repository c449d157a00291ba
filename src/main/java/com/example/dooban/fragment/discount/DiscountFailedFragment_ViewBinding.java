/*
 * Binds DiscountFailedFragment's annotated fields and click handler to the views under a given
 * root, and later undoes that binding. The constructor looks up each id, assigns the matching
 * field and gives the five clickable views a listener that forwards to target.onClick. It keeps
 * those views in its own fields so unbind can remove the listeners. unbind may succeed only once.
 */
package com.example.dooban.fragment.discount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class DiscountFailedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a second call.
   */
  private DiscountFailedFragment target;

  /**
   * Held only so unbind can remove the listeners from the clickable views.
   */
  private View view7f0800b8;

  private View view7f0800cb;

  private View view7f0800d0;

  private View view7f08009b;

  private View view7f08009e;

  @UiThread
  public DiscountFailedFragment_ViewBinding(final DiscountFailedFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing or the view has another type, so the layout must contain every bound id.
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    // Views that are both a field and a click target are looked up once, cast into the field,
    // stored here and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_order_info, "field 'btnOrderInfo' and method 'onClick'");
    target.btnOrderInfo = Utils.castView(view, R.id.btn_order_info, "field 'btnOrderInfo'", ConstraintLayout.class);
    view7f0800b8 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.tvDiscountFail = Utils.findRequiredViewAsType(source, R.id.tv_discount_fail, "field 'tvDiscountFail'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'btnService' and method 'onClick'");
    target.btnService = Utils.castView(view, R.id.btn_service, "field 'btnService'", TextView.class);
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    view7f0800d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view7f08009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btn_check_again has no field in the fragment, only the click handler, so just the listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.btn_check_again, "method 'onClick'");
    view7f08009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountFailedFragment target = this.target;
    // A second unbind throws instead of running again on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitch = null;
    target.ivSwitch = null;
    target.btnOrderInfo = null;
    target.view1 = null;
    target.tvDiscountFail = null;
    target.view3 = null;
    target.btnService = null;
    target.btnSure = null;
    target.btnCancel = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners capture.
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f08009b.setOnClickListener(null);
    view7f08009b = null;
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
  }
}
