/*
 * Binds the views of a PicFragment layout to that fragment's fields, routes clicks on six of them
 * to the fragment's onClick, and later undoes both steps in unbind. The constructor looks up each
 * view by resource id under source and casts it where the field needs a specific type. For each
 * clickable view it also keeps its own reference, so unbind can detach that view's listener after
 * the fragment's fields are gone. unbind may run only once per instance: it clears the fragment's
 * fields first, then removes the listeners.
 */
package com.example.dooban.fragment.discount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PicFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, and a null here is how a second
   * unbind call is detected.
   */
  private PicFragment target;

  /**
   * The six clickable views are held here, apart from the fragment's fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View ivTicketFrontView;

  private View etTicketDueDayView;

  private View ivDateView;

  private View viewAmountCharView;

  private View btnUploadAgainView;

  private View btnSureView;

  public PicFragment_ViewBinding(final PicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string only
    // feeds that error message, naming both the field and the click method bound to the view.
    view = Utils.findRequiredView(source, R.id.iv_ticket_front, "field 'ivTicketFront' and method 'onClick'");
    // castView throws if the found view is not a SimpleDraweeView, so a layout change to another
    // widget type fails here when binding rather than later in the fragment.
    target.ivTicketFront = Utils.castView(view, R.id.iv_ticket_front, "field 'ivTicketFront'", SimpleDraweeView.class);
    ivTicketFrontView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call this same onClick, so the fragment has to tell the views apart by
        // the id of v.
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call; no extra reference is kept
    // because unbind has no listener to remove from them.
    target.layoutAddPic = Utils.findRequiredViewAsType(source, R.id.layout_add_pic, "field 'layoutAddPic'", LinearLayout.class);
    target.layoutPicOcr = Utils.findRequiredViewAsType(source, R.id.layout_pic_ocr, "field 'layoutPicOcr'", LinearLayout.class);
    target.viewTicketNum = Utils.findRequiredViewAsType(source, R.id.view_ticket_num, "field 'viewTicketNum'", TextView.class);
    target.etTicketNum = Utils.findRequiredViewAsType(source, R.id.et_ticket_num, "field 'etTicketNum'", EditText.class);
    target.loadingImg1 = Utils.findRequiredViewAsType(source, R.id.loading_img1, "field 'loadingImg1'", ImageView.class);
    // Stored as a plain View with no cast, so any widget type with this id satisfies the binding.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.viewTicketAcceptor = Utils.findRequiredViewAsType(source, R.id.view_ticket_acceptor, "field 'viewTicketAcceptor'", TextView.class);
    target.etTicketAcceptor = Utils.findRequiredViewAsType(source, R.id.et_ticket_acceptor, "field 'etTicketAcceptor'", EditText.class);
    target.tvTicketAcceptorBank = Utils.findRequiredViewAsType(source, R.id.tv_ticket_acceptor_bank, "field 'tvTicketAcceptorBank'", TextView.class);
    target.loadingImg2 = Utils.findRequiredViewAsType(source, R.id.loading_img2, "field 'loadingImg2'", ImageView.class);
    target.viewTicketDueDay = Utils.findRequiredViewAsType(source, R.id.view_ticket_due_day, "field 'viewTicketDueDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_ticket_due_day, "field 'etTicketDueDay' and method 'onClick'");
    target.etTicketDueDay = Utils.castView(view, R.id.et_ticket_due_day, "field 'etTicketDueDay'", TextView.class);
    etTicketDueDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etTicketDueDay2 = Utils.findRequiredViewAsType(source, R.id.et_ticket_due_day2, "field 'etTicketDueDay2'", TextView.class);
    target.loadingImg3 = Utils.findRequiredViewAsType(source, R.id.loading_img3, "field 'loadingImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onClick'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewTicketAmount = Utils.findRequiredViewAsType(source, R.id.view_ticket_amount, "field 'viewTicketAmount'", TextView.class);
    target.etTicketAmount = Utils.findRequiredViewAsType(source, R.id.et_ticket_amount, "field 'etTicketAmount'", EditText.class);
    target.loadingImg4 = Utils.findRequiredViewAsType(source, R.id.loading_img4, "field 'loadingImg4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_amount_char, "field 'viewAmountChar' and method 'onClick'");
    target.viewAmountChar = Utils.castView(view, R.id.view_amount_char, "field 'viewAmountChar'", TextView.class);
    viewAmountCharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewAmountChar2 = Utils.findRequiredViewAsType(source, R.id.view_amount_char2, "field 'viewAmountChar2'", TextView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", ScrollView.class);
    target.viewSure = Utils.findRequiredViewAsType(source, R.id.view_sure, "field 'viewSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_again, "field 'btnUploadAgain' and method 'onClick'");
    target.btnUploadAgain = Utils.castView(view, R.id.btn_upload_again, "field 'btnUploadAgain'", TextView.class);
    btnUploadAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last among the clickable views; a missing id here throws after the earlier listeners
    // were already attached.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewHandle = Utils.findRequiredViewAsType(source, R.id.view_handle, "field 'viewHandle'", LinearLayout.class);
    // Every view in the constructor is required, so a layout lacking any of these ids stops
    // binding with an exception at that point.
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PicFragment target = this.target;
    // The first unbind set target to null, so a repeated call ends here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if a later step fails, this binding no longer refers
    // to the fragment.
    this.target = null;

    // Dropping the view fields lets the fragment outlive its view hierarchy without holding on to
    // it.
    target.ivTicketFront = null;
    target.layoutAddPic = null;
    target.layoutPicOcr = null;
    target.viewTicketNum = null;
    target.etTicketNum = null;
    target.loadingImg1 = null;
    target.line1 = null;
    target.viewTicketAcceptor = null;
    target.etTicketAcceptor = null;
    target.tvTicketAcceptorBank = null;
    target.loadingImg2 = null;
    target.viewTicketDueDay = null;
    target.etTicketDueDay = null;
    target.etTicketDueDay2 = null;
    target.loadingImg3 = null;
    target.ivDate = null;
    target.viewTicketAmount = null;
    target.etTicketAmount = null;
    target.loadingImg4 = null;
    target.viewAmountChar = null;
    target.viewAmountChar2 = null;
    target.viewScroll = null;
    target.viewSure = null;
    target.btnUploadAgain = null;
    target.btnSure = null;
    target.viewHandle = null;
    target.viewRoot = null;

    // Each anonymous listener captures the fragment, so removing it from the view breaks the
    // view's link back to the fragment before the reference here is dropped.
    ivTicketFrontView.setOnClickListener(null);
    ivTicketFrontView = null;
    etTicketDueDayView.setOnClickListener(null);
    etTicketDueDayView = null;
    ivDateView.setOnClickListener(null);
    ivDateView = null;
    viewAmountCharView.setOnClickListener(null);
    viewAmountCharView = null;
    btnUploadAgainView.setOnClickListener(null);
    btnUploadAgainView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
