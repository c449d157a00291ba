/*
 * Connects HelpTypeListActivity's view fields to the views in its layout and sends clicks on the
 * left header text and the right header icon to the activity's onClick. The constructor fills
 * every field and registers both listeners. unbind later nulls the fields and removes those
 * listeners, and it can run only once per binding.
 */
package com.example.dooban.activity.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpTypeListActivity_ViewBinding implements Unbinder {
  private HelpTypeListActivity target;

  /**
   * Holds the raw clickable view only so unbind can remove its listener; the typed reference lives
   * on the activity.
   */
  private View tvCommonLeftView;
  private View ivCommonRightView;

  @UiThread
  public HelpTypeListActivity_ViewBinding(HelpTypeListActivity target) {
    // The lookups start from the window's decor view, so the activity's content must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpTypeListActivity_ViewBinding(final HelpTypeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id, and the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, then passes the view to the shared onClick, which must tell the two sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onClick'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    ivCommonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpTypeListActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of writing to
    // an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.viewCommonLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    ivCommonRightView.setOnClickListener(null);
    ivCommonRightView = null;
  }
}
