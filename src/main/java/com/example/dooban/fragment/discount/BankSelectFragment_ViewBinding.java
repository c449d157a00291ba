/*
 * Connects the views of BankSelectFragment's layout to its fields and sends clicks on
 * btn_change_pic, icon_arrow and tv_arrow to target.onClick(View). The constructor looks up each
 * view by id and casts it to the field's type, and a missing view or a wrong type ends binding
 * with an exception that names the field. unbind then clears every field and removes the three
 * listeners, using the views kept in the private fields. The two steps must run in order, and
 * unbind may run only once for each binding.
 */
package com.example.dooban.fragment.discount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the bill header and the quote list of BankSelectFragment. btn_change_pic and the
 * expand/collapse arrow (icon_arrow, tv_arrow) call onClick(View).
 */
public class BankSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private BankSelectFragment target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View btnChangePicView;

  private View iconArrowView;

  private View tvArrowView;

  public BankSelectFragment_ViewBinding(final BankSelectFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout or the view is not of the
    // requested class, so a layout change must keep these ids and types.
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", SmartRefreshLayout.class);
    target.viewTicketBank = Utils.findRequiredViewAsType(source, R.id.view_ticket_bank, "field 'viewTicketBank'", TextView.class);
    // The clickable views are found once, kept as View for the listener, and then cast for the
    // field, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_change_pic, "field 'btnChangePic' and method 'onClick'");
    target.btnChangePic = Utils.castView(view, R.id.btn_change_pic, "field 'btnChangePic'", TextView.class);
    btnChangePicView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewPicInfo = Utils.findRequiredViewAsType(source, R.id.view_pic_info, "field 'viewPicInfo'", ConstraintLayout.class);
    target.viewTicketNum = Utils.findRequiredViewAsType(source, R.id.view_ticket_num, "field 'viewTicketNum'", TextView.class);
    target.viewTicketBill = Utils.findRequiredViewAsType(source, R.id.view_ticket_bill, "field 'viewTicketBill'", TextView.class);
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tvTicketNum'", TextView.class);
    target.tvTicketBill = Utils.findRequiredViewAsType(source, R.id.tv_ticket_bill, "field 'tvTicketBill'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.view0 = Utils.findRequiredViewAsType(source, R.id.view0, "field 'view0'", TextView.class);
    target.tvTicketBank = Utils.findRequiredViewAsType(source, R.id.tv_ticket_bank, "field 'tvTicketBank'", TextView.class);
    // The field is named ivArrow while the id is icon_arrow; the layout must keep that id as an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.icon_arrow, "field 'ivArrow' and method 'onClick'");
    target.ivArrow = Utils.castView(view, R.id.icon_arrow, "field 'ivArrow'", ImageView.class);
    iconArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrow, "field 'tvArrow' and method 'onClick'");
    target.tvArrow = Utils.castView(view, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    tvArrowView = view;
    // The arrow image and the arrow text share the same onClick, so the handler has to tell them
    // apart by the view's id if their actions differ.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewTicketDeadline = Utils.findRequiredViewAsType(source, R.id.view_ticket_deadline, "field 'viewTicketDeadline'", TextView.class);
    target.tvTicketDeadline = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deadline, "field 'tvTicketDeadline'", TextView.class);
    target.tvTicketDeadlineDays = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deadline_days, "field 'tvTicketDeadlineDays'", TextView.class);
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerViewWithFooter.class);
    target.tvTicketBillChar = Utils.findRequiredViewAsType(source, R.id.tv_ticket_bill_char, "field 'tvTicketBillChar'", TextView.class);
  }

  @Override
  public void unbind() {
    BankSelectFragment target = this.target;
    // A second call throws rather than clearing bindings that no longer exist.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views after its view is torn down.
    target.viewRefresh = null;
    target.viewTicketBank = null;
    target.btnChangePic = null;
    target.viewPicInfo = null;
    target.viewTicketNum = null;
    target.viewTicketBill = null;
    target.tvTicketNum = null;
    target.tvTicketBill = null;
    target.line = null;
    target.view0 = null;
    target.tvTicketBank = null;
    target.ivArrow = null;
    target.tvArrow = null;
    target.viewTicketDeadline = null;
    target.tvTicketDeadline = null;
    target.tvTicketDeadlineDays = null;
    target.viewRecycler = null;
    target.tvTicketBillChar = null;

    // The listeners are removed after the fields are cleared, because these private copies still
    // hold the views.
    btnChangePicView.setOnClickListener(null);
    btnChangePicView = null;
    iconArrowView.setOnClickListener(null);
    iconArrowView = null;
    tvArrowView.setOnClickListener(null);
    tvArrowView = null;
  }
}
