/*
 * Wires a RequestDiscountFragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's field, and gives btnOrderInfo a click listener that calls the
 * fragment's onClick. unbind releases these once, clearing the fields and the listener, and throws
 * if it is called again.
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

public class RequestDiscountFragment_ViewBinding implements Unbinder {
  private RequestDiscountFragment target;

  /**
   * Kept so unbind can detach the listener from this same view even though the fragment's field is
   * nulled first.
   */
  private View btnOrderInfoClick;

  public RequestDiscountFragment_ViewBinding(final RequestDiscountFragment target, View source) {
    this.target = target;

    View view;
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    // Found as a plain View and then cast, so one object gets the listener and is kept for unbind.
    // castView throws IllegalStateException if the view is not a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.btn_order_info, "field 'btnOrderInfo' and method 'onClick'");
    target.btnOrderInfo = Utils.castView(view, R.id.btn_order_info, "field 'btnOrderInfo'", ConstraintLayout.class);
    btnOrderInfoClick = view;
    // DebouncingOnClickListener drops a repeat click until the main thread runs its next posted
    // task, so a fast double tap cannot toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.waitIcon = Utils.findRequiredViewAsType(source, R.id.wait_icon, "field 'waitIcon'", ImageView.class);
    target.waitIcon1 = Utils.findRequiredViewAsType(source, R.id.wait_icon1, "field 'waitIcon1'", ImageView.class);
    target.waitIcon2 = Utils.findRequiredViewAsType(source, R.id.wait_icon2, "field 'waitIcon2'", ImageView.class);
    target.waitIcon3 = Utils.findRequiredViewAsType(source, R.id.wait_icon3, "field 'waitIcon3'", SimpleDraweeView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestDiscountFragment target = this.target;
    // Nulling target right after this check makes any second call fail here.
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

    btnOrderInfoClick.setOnClickListener(null);
    btnOrderInfoClick = null;
  }
}
