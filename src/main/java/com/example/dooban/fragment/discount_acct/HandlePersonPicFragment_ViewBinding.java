/*
 * Binds the views of a photo-upload step that shows front and back pictures, a phone field and
 * previous/next buttons, and sends taps on six of those views to the fragment's onClick. The
 * constructor finds each view by id in the given root, checks its type and stores it in the
 * fragment. For each clickable view it also keeps a reference and attaches a debouncing listener.
 * unbind runs once. It nulls the fragment's ten view fields, then detaches and drops the six
 * listeners.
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

public class HandlePersonPicFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null when unbind starts, which is what makes a second unbind call throw.
   */
  private HandlePersonPicFragment target;

  /**
   * Saved views that carry listeners; unbind needs these because the fragment's own fields are
   * cleared before the listeners are detached.
   */
  private View ivHandleFrontPicView;

  private View btnUploadFrontAgainView;

  private View ivHandleBackPicView;

  private View btnUploadBackAgainView;

  private View btnPreView;

  private View btnNextView;

  /**
   * Every id below must exist in source with the stated widget type, or IllegalStateException is
   * thrown with the quoted description. So the fragment never sees a partly bound state.
   */
  public HandlePersonPicFragment_ViewBinding(final HandlePersonPicFragment target, View source) {
    this.target = target;

    View view;
    // Each picture is a SimpleDraweeView and is clickable itself, and a separate upload-again
    // button sits beside it. Both go to the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_handle_front_pic, "field 'ivHandleFrontPic' and method 'onClick'");
    target.ivHandleFrontPic = Utils.castView(view, R.id.iv_handle_front_pic, "field 'ivHandleFrontPic'", SimpleDraweeView.class);
    ivHandleFrontPicView = view;
    // One click passes, and repeats are ignored until the listener re-arms, so a double tap on a
    // picture reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's target parameter, so the listener keeps the fragment reachable
        // until unbind removes it.
        target.onClick(p0);
      }
    });
    // The add-picture layouts are only stored and get no listener.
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
    view = Utils.findRequiredView(source, R.id.iv_handle_back_pic, "field 'ivHandleBackPic' and method 'onClick'");
    target.ivHandleBackPic = Utils.castView(view, R.id.iv_handle_back_pic, "field 'ivHandleBackPic'", SimpleDraweeView.class);
    ivHandleBackPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // viewRoot is looked up last and is not clickable, so unbind only nulls it.
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HandlePersonPicFragment target = this.target;
    // Guards against a double unbind; this.target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHandleFrontPic = null;
    target.layoutAddFrontPic = null;
    target.btnUploadFrontAgain = null;
    target.ivHandleBackPic = null;
    target.layoutAddBackPic = null;
    target.btnUploadBackAgain = null;
    target.etPhone = null;
    target.btnPre = null;
    target.btnNext = null;
    target.viewRoot = null;

    // Detaching each listener ends the views' hold on the fragment and stops taps from calling
    // onClick after its fields are null.
    ivHandleFrontPicView.setOnClickListener(null);
    ivHandleFrontPicView = null;
    btnUploadFrontAgainView.setOnClickListener(null);
    btnUploadFrontAgainView = null;
    ivHandleBackPicView.setOnClickListener(null);
    ivHandleBackPicView = null;
    btnUploadBackAgainView.setOnClickListener(null);
    btnUploadBackAgainView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
