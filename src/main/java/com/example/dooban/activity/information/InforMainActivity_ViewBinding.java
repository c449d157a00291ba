/*
 * Binds InforMainActivity's six view fields (header texts and icon, tab layout and pager) to views
 * found under a root view. Clicks on the left and right header texts go to the activity's onClick,
 * matching its @OnClick ids. unbind clears the fields and both listeners, and it throws if called
 * twice.
 */
package com.example.dooban.activity.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class InforMainActivity_ViewBinding implements Unbinder {
  private InforMainActivity target;

  private View tvCommonLeftView;
  private View tvCommonRightView;

  @UiThread
  public InforMainActivity_ViewBinding(InforMainActivity target) {
    // Uses the decor view as the search root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InforMainActivity_ViewBinding(final InforMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // Here the right header text is clickable, while iv_common_right is bound below as a plain
    // field with no listener.
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvCommonRight' and method 'onClick'");
    target.tvCommonRight = Utils.castView(view, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    tvCommonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The element with id view_page must be a ScrollViewPager, or construction throws on the cast.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.ivCommonRight = null;
    target.tabLayout = null;
    target.viewPage = null;

    // Removing the listeners releases the views' references to the listeners, which capture the
    // activity.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    tvCommonRightView.setOnClickListener(null);
    tvCommonRightView = null;
  }
}
