/*
 * Binds ServiceActivity's four TextView fields from a root view and routes clicks on three of them
 * to the activity's onClick through debouncing listeners. The one-argument constructor uses the
 * window's decor view as that root. A missing id or a view of the wrong class makes the
 * constructor throw. unbind nulls the activity's fields, then removes the three listeners. It may
 * run once only; a second call throws.
 */
package com.example.dooban.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Kept only so unbind can clear this view's click listener. The other two ClickView fields do
   * the same job.
   */
  private View tvCommonLeftClickView;

  private View btnDealPhoneClickView;

  private View btnServiceClickView;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftClickView = view;
    // Every listener forwards to the one onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is bound without a listener, so unbind only nulls this field.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDealPhone, "field 'btnDealPhone' and method 'onClick'");
    target.btnDealPhone = Utils.castView(view, R.id.btnDealPhone, "field 'btnDealPhone'", TextView.class);
    btnDealPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnService, "field 'btnService' and method 'onClick'");
    target.btnService = Utils.castView(view, R.id.btnService, "field 'btnService'", TextView.class);
    btnServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of working on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.btnDealPhone = null;
    target.btnService = null;

    // Clearing these listeners drops the anonymous listeners, which reference the activity, so the
    // views no longer keep it alive.
    tvCommonLeftClickView.setOnClickListener(null);
    tvCommonLeftClickView = null;
    btnDealPhoneClickView.setOnClickListener(null);
    btnDealPhoneClickView = null;
    btnServiceClickView.setOnClickListener(null);
    btnServiceClickView = null;
  }
}
