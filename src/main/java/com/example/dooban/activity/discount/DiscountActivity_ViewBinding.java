/*
 * Wires DiscountActivity's view fields to views in a layout and routes clicks on its left and
 * right header views to the activity's onClick. The constructor looks up each required id under a
 * source view, casts it to the field's type and stores it on the target. unbind later clears those
 * fields and detaches the two click listeners. A binding is meant to be unbound once, since a
 * second unbind call throws.
 */
package com.example.dooban.activity.discount;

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

public class DiscountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as spent.
   */
  private DiscountActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View tvCommonLeftView;
  private View ivCommonRightView;

  public DiscountActivity_ViewBinding(DiscountActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source. The description string names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once.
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
    // Each lookup below throws if the id is missing or the view is not of the stated class, so the
    // layout must contain every one of these views with a matching type.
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
    DiscountActivity target = this.target;
    // Reading the target and then nulling it makes a second call fail fast instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer points at its old views after
    // unbinding.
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

    // Removing the listeners breaks the link from the views back to the target, which the
    // anonymous listener classes hold.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    ivCommonRightView.setOnClickListener(null);
    ivCommonRightView = null;
  }
}
