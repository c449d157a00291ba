/*
 * Binds UserInfoUpdateActivity's title views, tab bar and pager from a root view and sends taps on
 * the left title text to its onClick; unbind clears them again. The activity's fields are null
 * before the constructor runs and after unbind. Each view is required, so a missing id or a
 * mismatched type throws at bind time.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class UserInfoUpdateActivity_ViewBinding implements Unbinder {
  private UserInfoUpdateActivity target;

  private View tvCommonLeftView;

  @UiThread
  public UserInfoUpdateActivity_ViewBinding(UserInfoUpdateActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoUpdateActivity_ViewBinding(final UserInfoUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoUpdateActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.tabLayout = null;
    target.viewPage = null;

    // Removing the listener drops the view's reference to the activity captured by the anonymous
    // listener.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
  }
}
