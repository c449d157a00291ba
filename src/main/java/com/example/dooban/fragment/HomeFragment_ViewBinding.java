/*
 * Binds the views of a HomeFragment layout to its fields and routes clicks on thirteen views to
 * target.onClick. unbind undoes all of this. The constructor looks up each id under source and
 * writes the view into a field on target. For each clickable view it also keeps the view in a
 * private ClickTarget field and attaches a debouncing listener. unbind nulls every field the
 * constructor set, detaches those listeners through the stored views and drops them. target is
 * held only until unbind, so unbind can run just once, and target's view fields are valid only
 * between construction and unbind.
 */
package com.example.dooban.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.ForbidMoveLinearLayout;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; unbind uses a null here to detect a second call.
   */
  private HomeFragment target;

  /**
   * Each ClickTarget field keeps the view a listener was attached to. This lets unbind detach the
   * listener even where target has no field for the view, as with layout1.
   */
  private View autoPollRecyclerViewClickTarget;

  private View ktBankLayoutClickTarget;

  private View ktBnsLayoutClickTarget;

  private View kjoImgClickTarget;

  private View hyImgClickTarget;

  private View txImgClickTarget;

  private View seeMatterBtnClickTarget;

  private View layoutListClickTarget;

  private View autoPollViewClickTarget;

  private View btnKtBankClickTarget;

  private View btnBnsBankClickTarget;

  private View btnShowRedClickTarget;

  private View layout1ClickTarget;

  /**
   * Every lookup is required. A layout that lacks any of these ids, or holds one as a different
   * class than expected, throws here with an exception carrying the quoted description; the field
   * is never left null.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.view_home_root, "field 'rootView'", RelativeLayout.class);
    // Clickable views are fetched as a plain View and then cast. The same reference also becomes
    // the click target and receives the listener.
    view = Utils.findRequiredView(source, R.id.autoPollRecyclerView, "field 'autoPollRecyclerView' and method 'onClick'");
    target.autoPollRecyclerView = Utils.castView(view, R.id.autoPollRecyclerView, "field 'autoPollRecyclerView'", RecyclerView.class);
    autoPollRecyclerViewClickTarget = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession. Every
    // bound view forwards to the same target.onClick, which must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kt_bank_layout, "field 'ktBankLayout' and method 'onClick'");
    target.ktBankLayout = Utils.castView(view, R.id.kt_bank_layout, "field 'ktBankLayout'", LinearLayout.class);
    ktBankLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kt_bns_layout, "field 'ktBnsLayout' and method 'onClick'");
    target.ktBnsLayout = Utils.castView(view, R.id.kt_bns_layout, "field 'ktBnsLayout'", LinearLayout.class);
    ktBnsLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kjo_img, "field 'kjoImg' and method 'onClick'");
    target.kjoImg = Utils.castView(view, R.id.kjo_img, "field 'kjoImg'", TextView.class);
    kjoImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hy_img, "field 'hyImg' and method 'onClick'");
    target.hyImg = Utils.castView(view, R.id.hy_img, "field 'hyImg'", TextView.class);
    hyImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_img, "field 'txImg' and method 'onClick'");
    target.txImg = Utils.castView(view, R.id.tx_img, "field 'txImg'", TextView.class);
    txImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one step and get no ClickTarget field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBacklogCount = Utils.findRequiredViewAsType(source, R.id.tvBacklogCount, "field 'tvBacklogCount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.tvOrderCountShow = Utils.findRequiredViewAsType(source, R.id.tvOrderCountShow, "field 'tvOrderCountShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seeMatterBtn, "field 'seeMatterBtn' and method 'onClick'");
    target.seeMatterBtn = Utils.castView(view, R.id.seeMatterBtn, "field 'seeMatterBtn'", TextView.class);
    seeMatterBtnClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_list, "field 'layoutList' and method 'onClick'");
    target.layoutList = Utils.castView(view, R.id.layout_list, "field 'layoutList'", ConstraintLayout.class);
    layoutListClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoPollView, "field 'autoPollView' and method 'onClick'");
    target.autoPollView = Utils.castView(view, R.id.autoPollView, "field 'autoPollView'", ForbidMoveLinearLayout.class);
    autoPollViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.viewFloat = Utils.findRequiredViewAsType(source, R.id.view_float, "field 'viewFloat'", RelativeLayout.class);
    // topView2 is kept as a plain View, so no cast check is made for it.
    target.topView2 = Utils.findRequiredView(source, R.id.top_view2, "field 'topView2'");
    view = Utils.findRequiredView(source, R.id.btn_kt_bank, "field 'btnKtBank' and method 'onClick'");
    target.btnKtBank = Utils.castView(view, R.id.btn_kt_bank, "field 'btnKtBank'", ImageView.class);
    btnKtBankClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bns_bank, "field 'btnBnsBank' and method 'onClick'");
    target.btnBnsBank = Utils.castView(view, R.id.btn_bns_bank, "field 'btnBnsBank'", ImageView.class);
    btnBnsBankClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewDiscountHandle = Utils.findRequiredViewAsType(source, R.id.view_discount_handle, "field 'viewDiscountHandle'", LinearLayout.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    // The field name btnShowRed does not match its id btn_show. Renaming the id in the layout
    // means changing this lookup, not the field.
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShowRed' and method 'onClick'");
    target.btnShowRed = Utils.castView(view, R.id.btn_show, "field 'btnShowRed'", ImageView.class);
    btnShowRedClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnShowRed2 comes from btn_show2 as a TextView and has no click handler, unlike btnShowRed.
    target.btnShowRed2 = Utils.findRequiredViewAsType(source, R.id.btn_show2, "field 'btnShowRed2'", TextView.class);
    // layout1 is bound only for its click. HomeFragment has no field for it, so only
    // layout1ClickTarget refers to it.
    view = Utils.findRequiredView(source, R.id.layout1, "method 'onClick'");
    layout1ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * First clears target's view fields, then removes each listener, leaving target's view fields
   * null. It must run once, at the end of the view's life.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes marks this binding as cleared even if a later step
    // fails.
    this.target = null;

    target.rootView = null;
    target.autoPollRecyclerView = null;
    target.ktBankLayout = null;
    target.ktBnsLayout = null;
    target.kjoImg = null;
    target.hyImg = null;
    target.txImg = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvBacklogCount = null;
    target.tvOrderCount = null;
    target.tvOrderCountShow = null;
    target.seeMatterBtn = null;
    target.layoutList = null;
    target.autoPollView = null;
    target.nestedScrollView = null;
    target.viewFloat = null;
    target.topView2 = null;
    target.btnKtBank = null;
    target.btnBnsBank = null;
    target.viewDiscountHandle = null;
    target.view1 = null;
    target.btnShowRed = null;
    target.btnShowRed2 = null;

    // Listeners are removed through the saved views because target's fields were just nulled and
    // layout1 never had one. Removing them also drops each listener's captured reference to
    // target.
    autoPollRecyclerViewClickTarget.setOnClickListener(null);
    autoPollRecyclerViewClickTarget = null;
    ktBankLayoutClickTarget.setOnClickListener(null);
    ktBankLayoutClickTarget = null;
    ktBnsLayoutClickTarget.setOnClickListener(null);
    ktBnsLayoutClickTarget = null;
    kjoImgClickTarget.setOnClickListener(null);
    kjoImgClickTarget = null;
    hyImgClickTarget.setOnClickListener(null);
    hyImgClickTarget = null;
    txImgClickTarget.setOnClickListener(null);
    txImgClickTarget = null;
    seeMatterBtnClickTarget.setOnClickListener(null);
    seeMatterBtnClickTarget = null;
    layoutListClickTarget.setOnClickListener(null);
    layoutListClickTarget = null;
    autoPollViewClickTarget.setOnClickListener(null);
    autoPollViewClickTarget = null;
    btnKtBankClickTarget.setOnClickListener(null);
    btnKtBankClickTarget = null;
    btnBnsBankClickTarget.setOnClickListener(null);
    btnBnsBankClickTarget = null;
    btnShowRedClickTarget.setOnClickListener(null);
    btnShowRedClickTarget = null;
    layout1ClickTarget.setOnClickListener(null);
    layout1ClickTarget = null;
  }
}
