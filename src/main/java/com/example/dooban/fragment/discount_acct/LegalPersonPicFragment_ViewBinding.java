/*
 * Binds the views of the legal-representative photo step: two clickable SimpleDraweeView pictures,
 * their upload-again buttons, the add-picture layouts, a phone field, previous/next buttons and a
 * root layout. Taps on six of these go to the fragment's onClick. The constructor looks up every
 * id in the supplied root, type-checks it and assigns the fragment field. For clickable views it
 * also saves the view and attaches a debouncing listener. unbind may be called once. It clears the
 * fragment fields, then removes the six listeners using the saved views.
 */
package com.example.dooban.fragment.discount_acct;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LegalPersonPicFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null here means the bindings are already gone.
   */
  private LegalPersonPicFragment target;

  /**
   * Kept because unbind nulls the fragment's fields before it detaches listeners, so it needs its
   * own references to these six views.
   */
  private View ivLegalFrontPicView;

  private View btnUploadFrontAgainView;

  private View ivLegalBackPicView;

  private View btnUploadBackAgainView;

  private View btnPreView;

  private View btnNextView;

  /**
   * Fails fast: any id that is missing from source, or bound to a different widget class, throws
   * IllegalStateException naming the field. Either every field is set or the binding is never
   * created.
   */
  public LegalPersonPicFragment_ViewBinding(final LegalPersonPicFragment target, View source) {
    this.target = target;

    View view;
    // The front and back pictures each respond to taps, in the same way as their upload-again
    // buttons.
    view = Utils.findRequiredView(source, R.id.iv_legal_front_pic, "field 'ivLegalFrontPic' and method 'onClick'");
    target.ivLegalFrontPic = Utils.castView(view, R.id.iv_legal_front_pic, "field 'ivLegalFrontPic'", SimpleDraweeView.class);
    ivLegalFrontPicView = view;
    // Debounced, so a second tap that arrives before the listener re-arms is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this file shares this onClick, which must branch on the view it
        // receives.
        target.onClick(p0);
      }
    });
    target.layoutAddFrontPic = Utils.findRequiredViewAsType(source, R.id.layout_add_front_pic, "field 'layoutAddFrontPic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_front_again, "field 'btnUploadFrontAgain' and method 'onClick'");
    target.btnUploadFrontAgain = Utils.castView(view, R.id.btn_upload_front_again, "field 'btnUploadFrontAgain'", TextView.class);
    btnUploadFrontAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_legal_back_pic, "field 'ivLegalBackPic' and method 'onClick'");
    target.ivLegalBackPic = Utils.castView(view, R.id.iv_legal_back_pic, "field 'ivLegalBackPic'", SimpleDraweeView.class);
    ivLegalBackPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-back-picture layout is stored without a listener, like the add-front-picture one.
    target.layoutAddBackPic = Utils.findRequiredViewAsType(source, R.id.layout_add_back_pic, "field 'layoutAddBackPic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_back_again, "field 'btnUploadBackAgain' and method 'onClick'");
    target.btnUploadBackAgain = Utils.castView(view, R.id.btn_upload_back_again, "field 'btnUploadBackAgain'", TextView.class);
    btnUploadBackAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onClick'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", TextView.class);
    btnPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is stored only, with no click handling.
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LegalPersonPicFragment target = this.target;
    // The first call nulls this.target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLegalFrontPic = null;
    target.layoutAddFrontPic = null;
    target.btnUploadFrontAgain = null;
    target.ivLegalBackPic = null;
    target.layoutAddBackPic = null;
    target.btnUploadBackAgain = null;
    target.etPhone = null;
    target.btnPre = null;
    target.btnNext = null;
    target.viewRoot = null;

    // Removing the listeners releases the fragment that each anonymous listener captured and keeps
    // later taps from reaching onClick.
    ivLegalFrontPicView.setOnClickListener(null);
    ivLegalFrontPicView = null;
    btnUploadFrontAgainView.setOnClickListener(null);
    btnUploadFrontAgainView = null;
    ivLegalBackPicView.setOnClickListener(null);
    ivLegalBackPicView = null;
    btnUploadBackAgainView.setOnClickListener(null);
    btnUploadBackAgainView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
