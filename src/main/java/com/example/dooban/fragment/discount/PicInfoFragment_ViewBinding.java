/*
 * Wires a PicInfoFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the matching field of the fragment. It also gives four of
 * those views click listeners, and all of them call the fragment's single onClick. Those four
 * views are kept in this object's own fields so unbind can detach their listeners later. unbind
 * clears every field the constructor set, and it throws if it is called a second time.
 */
package com.example.dooban.fragment.discount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can release all these bindings through one
 * interface call.
 */
public class PicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private PicInfoFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the fragment's own field for the
   * same view is nulled separately.
   */
  private View etTicketDueDayClick;
  private View dateImgClick;
  private View viewAmountCharClick;
  private View btnSureClick;

  public PicInfoFragment_ViewBinding(final PicInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // source has no view with this id. A layout missing any of these ids therefore fails here, not
    // later with a null field.
    target.ticketNumView = Utils.findRequiredViewAsType(source, R.id.ticket_num_view, "field 'ticketNumView'", TextView.class);
    target.etTicketNum = Utils.findRequiredViewAsType(source, R.id.et_ticket_num, "field 'etTicketNum'", EditText.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ticketAcceptorView = Utils.findRequiredViewAsType(source, R.id.ticket_acceptor_view, "field 'ticketAcceptorView'", TextView.class);
    target.etTicketAcceptor = Utils.findRequiredViewAsType(source, R.id.et_ticket_acceptor, "field 'etTicketAcceptor'", EditText.class);
    target.ticketDueDayView = Utils.findRequiredViewAsType(source, R.id.ticket_due_day_view, "field 'ticketDueDayView'", TextView.class);
    // A view that both fills a field and takes a click is found once as a plain View and then
    // cast. The same object then gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_ticket_due_day, "field 'etTicketDueDay' and method 'onClick'");
    target.etTicketDueDay = Utils.castView(view, R.id.et_ticket_due_day, "field 'etTicketDueDay'", TextView.class);
    etTicketDueDayClick = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its next posted
    // task. The fragment's onClick must tell the four views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTicketDueDay2 = Utils.findRequiredViewAsType(source, R.id.et_ticket_due_day2, "field 'etTicketDueDay2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_img, "field 'dateImg' and method 'onClick'");
    target.dateImg = Utils.castView(view, R.id.date_img, "field 'dateImg'", ImageView.class);
    dateImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ticketAmountView = Utils.findRequiredViewAsType(source, R.id.ticket_amount_view, "field 'ticketAmountView'", TextView.class);
    target.etTicketAmount = Utils.findRequiredViewAsType(source, R.id.et_ticket_amount, "field 'etTicketAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_amount_char, "field 'viewAmountChar' and method 'onClick'");
    target.viewAmountChar = Utils.castView(view, R.id.view_amount_char, "field 'viewAmountChar'", TextView.class);
    viewAmountCharClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewAmountChar2 = Utils.findRequiredViewAsType(source, R.id.view_amount_char2, "field 'viewAmountChar2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.ticketAcceptorBankView = Utils.findRequiredViewAsType(source, R.id.ticket_acceptor_bank_view, "field 'ticketAcceptorBankView'", TextView.class);
    target.etTicketAcceptorBank = Utils.findRequiredViewAsType(source, R.id.et_ticket_acceptor_bank, "field 'etTicketAcceptorBank'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvTicketNumError = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num_error, "field 'tvTicketNumError'", TextView.class);
  }

  @Override
  public void unbind() {
    PicInfoFragment target = this.target;
    // Nulling target just below makes a second call fail here, since every field would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketNumView = null;
    target.etTicketNum = null;
    target.line1 = null;
    target.ticketAcceptorView = null;
    target.etTicketAcceptor = null;
    target.ticketDueDayView = null;
    target.etTicketDueDay = null;
    target.etTicketDueDay2 = null;
    target.dateImg = null;
    target.ticketAmountView = null;
    target.etTicketAmount = null;
    target.viewAmountChar = null;
    target.viewAmountChar2 = null;
    target.btnSure = null;
    target.main = null;
    target.ticketAcceptorBankView = null;
    target.etTicketAcceptorBank = null;
    target.line2 = null;
    target.tvTicketNumError = null;

    // Clearing each listener drops the view's reference to the fragment through the anonymous
    // listener, so a view kept alive elsewhere no longer holds the fragment.
    etTicketDueDayClick.setOnClickListener(null);
    etTicketDueDayClick = null;
    dateImgClick.setOnClickListener(null);
    dateImgClick = null;
    viewAmountCharClick.setOnClickListener(null);
    viewAmountCharClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
  }
}
