/*
 * Connects AgentCommissionSuccessActivity's annotated fields and its onClick handler to views in
 * its layout, and undoes that in unbind. The constructor resolves each id from a root view, stores
 * the typed views into the activity and attaches debounced listeners that forward clicks. It keeps
 * its own references to the three clickable views so that unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.example.dooban.activity.discount_agent;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class AgentCommissionSuccessActivity_ViewBinding implements Unbinder {
  private AgentCommissionSuccessActivity target;

  private View tvCommonLeftView;

  private View btnCloseView;

  private View btnCancelView;

  public AgentCommissionSuccessActivity_ViewBinding(AgentCommissionSuccessActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCommissionSuccessActivity_ViewBinding(final AgentCommissionSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // The debounced listener ignores further clicks until the main thread runs its queued
    // re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", TextView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_cancel has no field; only its listener is wired, and the view is kept so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentCommissionSuccessActivity target = this.target;
    // A second unbind fails fast because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.btnClose = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
