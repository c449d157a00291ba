/*
 * Binds the business bill fragment's layout views into its fields and forwards taps on six of them
 * to its one onClick handler; unbind releases it all again. Each id is found in the source view
 * and cast to the field's declared type. Clickable views are also stored in private fields so
 * their listeners can be removed later. The constructor must complete before unbind, and unbind
 * may be called only once.
 */
package com.example.dooban.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusnsBillFragment_ViewBinding implements Unbinder {
  private BusnsBillFragment target;

  /**
   * Kept only for unbind, which needs these exact View objects to clear their click listeners.
   */
  private View tvOrderCreateTimeClickView;

  private View iv1ClickView;

  private View tvOrderStatusClickView;

  private View iv2ClickView;

  private View iv3ClickView;

  private View btnSearchClickView;

  /**
   * The lookups fail fast. A missing id throws IllegalStateException naming the field, and a view
   * of another class fails at the cast. All thirteen ids must therefore exist in the inflated
   * layout.
   */
  public BusnsBillFragment_ViewBinding(final BusnsBillFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Found without a type first, so one View serves both as the cast field and as the listener
    // holder remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime' and method 'onClick'");
    target.tvOrderCreateTime = Utils.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    tvOrderCreateTimeClickView = view;
    // The same target.onClick receives all six taps, so the fragment distinguishes them by the
    // clicked view. The debouncing listener suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter, not the field, so the call still reaches the
        // fragment until unbind detaches the listener.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A plain field with no click handler is looked up and cast in a single call.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onClick'");
    target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    tvOrderStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onClick'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onClick'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", LinearLayout.class);
    target.viewBar = Utils.findRequiredViewAsType(source, R.id.view_bar, "field 'viewBar'", LinearLayout.class);
    target.viewMask = Utils.findRequiredViewAsType(source, R.id.view_mask, "field 'viewMask'", TextView.class);
  }

  @Override
  public void unbind() {
    BusnsBillFragment target = this.target;
    // Throws on a second call, because this.target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be garbage-collected while the
    // fragment object remains.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvOrderCreateTime = null;
    target.iv1 = null;
    target.view1 = null;
    target.tvOrderStatus = null;
    target.iv2 = null;
    target.view2 = null;
    target.iv3 = null;
    target.btnSearch = null;
    target.view3 = null;
    target.viewBar = null;
    target.viewMask = null;

    // Listeners reference the fragment, so they are cleared from each view first. All six fields
    // must be non-null, which holds only if the constructor completed.
    tvOrderCreateTimeClickView.setOnClickListener(null);
    tvOrderCreateTimeClickView = null;
    iv1ClickView.setOnClickListener(null);
    iv1ClickView = null;
    tvOrderStatusClickView.setOnClickListener(null);
    tvOrderStatusClickView = null;
    iv2ClickView.setOnClickListener(null);
    iv2ClickView = null;
    iv3ClickView.setOnClickListener(null);
    iv3ClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
