/*
 * Attaches a HelpItemListActivity's views to its fields by looking up each id in a source view,
 * and routes clicks on the left text and the right icon to the activity's onClick. The
 * one-argument constructor uses the window's decor view as the source, so the content view must
 * already be set. unbind clears the fields and both click listeners, and it can succeed only once.
 */
package com.example.dooban.activity.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpItemListActivity_ViewBinding implements Unbinder {
  private HelpItemListActivity target;

  /**
   * These two views are held so that unbind can remove their click listeners after the activity's
   * own fields have been cleared.
   */
  private View tvCommonLeftView;
  private View ivCommonRightView;

  public HelpItemListActivity_ViewBinding(HelpItemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpItemListActivity_ViewBinding(final HelpItemListActivity target, View source) {
    this.target = target;

    View view;
    // This lookup throws an exception that names this field if the layout has no such id, so the
    // binding fails at once rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onClick'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    ivCommonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'recyclerView'", RecyclerViewWithFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HelpItemListActivity target = this.target;
    // A second call to unbind throws here, because target was already set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.viewCommonLayout = null;
    target.tvTypeTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed through the saved views, because the matching fields on target were
    // nulled just above.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    ivCommonRightView.setOnClickListener(null);
    ivCommonRightView = null;
  }
}
