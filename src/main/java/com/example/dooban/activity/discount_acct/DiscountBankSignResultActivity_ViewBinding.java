/*
 * Connects `DiscountBankSignResultActivity`'s annotated fields to views found under a root view.
 * It routes clicks on the header's left text, the back button and the cancel button to the
 * activity's `onClick`. Each clickable view is kept in its own field so `unbind` can later clear
 * its listener. `unbind` nulls every injected field and the target, so each binding can be
 * released only once.
 */
package com.example.dooban.activity.discount_acct;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DiscountBankSignResultActivity_ViewBinding implements Unbinder {
  private DiscountBankSignResultActivity target;

  private View commonLeftView;

  private View backView;

  private View cancelView;

  public DiscountBankSignResultActivity_ViewBinding(DiscountBankSignResultActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountBankSignResultActivity_ViewBinding(final DiscountBankSignResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is by id within `source`. The description string names the field and method, and
    // Butterknife uses it in its error message when the view is absent or of the wrong type.
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    commonLeftView = view;
    // `DebouncingOnClickListener` ignores further clicks until the current one has been handled. A
    // fast double tap therefore reaches `onClick` once, which keeps the cancel request from being
    // sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountBankSignResultActivity target = this.target;
    // A second call to `unbind` throws, because the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tv3 = null;
    target.btnBack = null;
    target.btnCancel = null;

    // The listeners are removed so the views stop referencing the anonymous listeners, each of
    // which captures the activity.
    commonLeftView.setOnClickListener(null);
    commonLeftView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
