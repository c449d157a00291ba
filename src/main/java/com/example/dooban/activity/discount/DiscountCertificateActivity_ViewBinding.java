/*
 * Connects DiscountCertificateActivity's fields to views in its layout and sends clicks on the
 * back text and the save button to the activity's onClick. The constructor finds and casts each
 * required view and throws if one is absent or of the wrong class. unbind nulls the fields and
 * removes both listeners, and it may run only once.
 */
package com.example.dooban.activity.discount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class DiscountCertificateActivity_ViewBinding implements Unbinder {
  private DiscountCertificateActivity target;

  private View tvCommonLeftView;
  /**
   * Held so that unbind can detach the save button's listener.
   */
  private View saveView;

  public DiscountCertificateActivity_ViewBinding(DiscountCertificateActivity target) {
    // Searches from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public DiscountCertificateActivity_ViewBinding(final DiscountCertificateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // Must be a PhotoDraweeView because the activity calls its update method once the image has
    // loaded.
    target.mPhotoDraweeView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mPhotoDraweeView'", PhotoDraweeView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountCertificateActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.mPhotoDraweeView = null;
    target.save = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
