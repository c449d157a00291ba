/*
 * Wires the views of DiscountOpenAcctActivity's layout into the activity's fields, and sends taps
 * on the left title text and the right title icon to the activity's onClick. The constructor looks
 * up every view under one root, casts each to its field type, and keeps the two clickable views in
 * local fields. unbind then nulls the activity's fields and detaches both listeners, after which
 * this binding cannot be used again.
 */
package com.example.dooban.activity.discount_acct;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class DiscountOpenAcctActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private DiscountOpenAcctActivity target;

  /**
   * Kept here because unbind nulls target.tvCommonLeft but still needs this view afterwards to
   * remove its click listener.
   */
  private View tvCommonLeftView;

  private View ivCommonRightView;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or the required lookups below fail.
   */
  public DiscountOpenAcctActivity_ViewBinding(DiscountOpenAcctActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id or a view of a different class throws, and the
   * quoted text names the field (and the method) in that error.
   */
  public DiscountOpenAcctActivity_ViewBinding(final DiscountOpenAcctActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // Debounced listener: a second tap that arrives before the main thread runs its next queued
    // task is dropped, so a double tap reaches onClick once. Both clickable views share the
    // activity's handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Finds and casts in one call, for views that only fill a field and get no listener.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onClick'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    ivCommonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.discountImgStep1 = Utils.findRequiredViewAsType(source, R.id.discount_img_step1, "field 'discountImgStep1'", TextView.class);
    target.discountTextStep1 = Utils.findRequiredViewAsType(source, R.id.discount_text_step1, "field 'discountTextStep1'", TextView.class);
    target.discountImgStep2 = Utils.findRequiredViewAsType(source, R.id.discount_img_step2, "field 'discountImgStep2'", TextView.class);
    target.discountTextStep2 = Utils.findRequiredViewAsType(source, R.id.discount_text_step2, "field 'discountTextStep2'", TextView.class);
    target.discountImgStep3 = Utils.findRequiredViewAsType(source, R.id.discount_img_step3, "field 'discountImgStep3'", TextView.class);
    target.discountTextStep3 = Utils.findRequiredViewAsType(source, R.id.discount_text_step3, "field 'discountTextStep3'", TextView.class);
    target.discountImgStep4 = Utils.findRequiredViewAsType(source, R.id.discount_img_step4, "field 'discountImgStep4'", TextView.class);
    target.discountTextStep4 = Utils.findRequiredViewAsType(source, R.id.discount_text_step4, "field 'discountTextStep4'", TextView.class);
    target.discountImgStep5 = Utils.findRequiredViewAsType(source, R.id.discount_img_step5, "field 'discountImgStep5'", TextView.class);
    target.discountRadio1 = Utils.findRequiredViewAsType(source, R.id.discount_radio1, "field 'discountRadio1'", RadioButton.class);
    target.discountRadio2 = Utils.findRequiredViewAsType(source, R.id.discount_radio2, "field 'discountRadio2'", RadioButton.class);
    target.discountRadio3 = Utils.findRequiredViewAsType(source, R.id.discount_radio3, "field 'discountRadio3'", RadioButton.class);
    target.discountRadio4 = Utils.findRequiredViewAsType(source, R.id.discount_radio4, "field 'discountRadio4'", RadioButton.class);
    target.discountRadio5 = Utils.findRequiredViewAsType(source, R.id.discount_radio5, "field 'discountRadio5'", RadioButton.class);
    target.discountRadioGroup = Utils.findRequiredViewAsType(source, R.id.discount_radio_group, "field 'discountRadioGroup'", RadioGroup.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'discountView'", LinearLayout.class);
    target.newFragmentContainer = Utils.findRequiredViewAsType(source, R.id.new_fragment_container, "field 'newFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DiscountOpenAcctActivity target = this.target;
    // A second unbind fails fast instead of touching an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.discountImgStep1 = null;
    target.discountTextStep1 = null;
    target.discountImgStep2 = null;
    target.discountTextStep2 = null;
    target.discountImgStep3 = null;
    target.discountTextStep3 = null;
    target.discountImgStep4 = null;
    target.discountTextStep4 = null;
    target.discountImgStep5 = null;
    target.discountRadio1 = null;
    target.discountRadio2 = null;
    target.discountRadio3 = null;
    target.discountRadio4 = null;
    target.discountRadio5 = null;
    target.discountRadioGroup = null;
    target.discountView = null;
    target.newFragmentContainer = null;

    // Detaching the listeners stops the kept views from calling back into the activity after
    // unbind.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    ivCommonRightView.setOnClickListener(null);
    ivCommonRightView = null;
  }
}
