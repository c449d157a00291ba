/*
 * Connects NoticeDetailActivity's view fields and its back-button click to views found under a
 * root view, and undoes that link later. The constructor looks up each view by id and checks its
 * type, then assigns the view to the activity's field. unbind nulls the same fields, removes the
 * click listener and marks the binding cleared. Calling unbind a second time throws.
 */
package com.example.dooban.activity.notice;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.tencent.smtt.sdk.WebView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind. That null is how a repeated unbind is detected.
   */
  private NoticeDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvCommonLeftView;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.tvDetail = null;
    target.webView = null;

    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
  }
}
