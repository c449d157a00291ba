/*
 * Binds MainActivity's view fields to views looked up by id under a root view, and sends clicks on
 * five of those views to the activity's single onClick. The one-argument constructor uses the
 * window's decor view as that root. The two-argument constructor does every lookup, and a missing
 * id or a view of the wrong class makes it throw. Each clickable view is also kept in this binding
 * so that unbind can remove its listener after clearing the activity's fields. unbind works only
 * once; a second call throws.
 */
package com.example.dooban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can detach its click listener. The other fields ending in ClickView serve
   * the same purpose.
   */
  private View tiexianBtnClickView;

  private View tiexianTextClickView;

  private View ktBankLayoutClickView;

  private View ktBnsLayoutClickView;

  private View btnShowClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.main_root_view, "field 'rootView'", RelativeLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ScrollViewPager.class);
    View view;
    // The view is looked up once and then reused both for the typed field and for the listener, so
    // both refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.tiexian_btn, "field 'tiexianBtn' and method 'onClick'");
    target.tiexianBtn = Utils.castView(view, R.id.tiexian_btn, "field 'tiexianBtn'", ImageView.class);
    tiexianBtnClickView = view;
    // The debouncing wrapper filters rapid repeat taps before calling the activity. Because all
    // five views call the same onClick, that method must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiexian_text, "field 'tiexianTv' and method 'onClick'");
    target.tiexianTv = Utils.castView(view, R.id.tiexian_text, "field 'tiexianTv'", TextView.class);
    tiexianTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound to a field only and gets no click listener, so it has no entry in
    // unbind's listener cleanup.
    target.ktLayout = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'ktLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.kt_bank_layout, "field 'ktBankLayout' and method 'onClick'");
    target.ktBankLayout = Utils.castView(view, R.id.kt_bank_layout, "field 'ktBankLayout'", LinearLayout.class);
    ktBankLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kt_bns_layout, "field 'ktBnsLayout' and method 'onClick'");
    target.ktBnsLayout = Utils.castView(view, R.id.kt_bns_layout, "field 'ktBnsLayout'", LinearLayout.class);
    ktBnsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShowRed' and method 'onClick'");
    target.btnShowRed = Utils.castView(view, R.id.btn_show, "field 'btnShowRed'", ImageView.class);
    btnShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound to a field only. Unlike btnShowRed, it gets no click listener.
    target.btnShowRed2 = Utils.findRequiredViewAsType(source, R.id.btn_show2, "field 'btnShowRed2'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first marks the binding as spent, so any later unbind call fails here
    // instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.viewPage = null;
    target.tiexianBtn = null;
    target.tiexianTv = null;
    target.ktLayout = null;
    target.ktBankLayout = null;
    target.ktBnsLayout = null;
    target.tabLayout = null;
    target.btnShowRed = null;
    target.btnShowRed2 = null;

    // Setting the listeners to null drops the anonymous listeners, which hold a reference to the
    // activity, so the views no longer keep it reachable.
    tiexianBtnClickView.setOnClickListener(null);
    tiexianBtnClickView = null;
    tiexianTextClickView.setOnClickListener(null);
    tiexianTextClickView = null;
    ktBankLayoutClickView.setOnClickListener(null);
    ktBankLayoutClickView = null;
    ktBnsLayoutClickView.setOnClickListener(null);
    ktBnsLayoutClickView = null;
    btnShowClickView.setOnClickListener(null);
    btnShowClickView = null;
  }
}
