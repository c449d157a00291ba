/*
 * Connects an AgentCommissionPayTypeActivity to its layout. The constructor looks up each required
 * view by id under a root view and stores it in the activity's fields. Clicks on the back, apply,
 * cancel and update-account views all go to the activity's single onClick. Those four views are
 * also kept here so that unbind can detach their listeners later. Binding must happen after the
 * layout is inflated, and unbind may run only once.
 */
package com.example.dooban.activity.discount_agent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class AgentCommissionPayTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AgentCommissionPayTypeActivity target;

  /**
   * The clickable views are held here, apart from the activity's fields, because unbind clears
   * those fields first and still needs these views to remove their listeners.
   */
  private View tvCommonLeftView;

  private View btnApplyView;

  private View btnCancelView;

  private View btnUpdateAcctView;

  public AgentCommissionPayTypeActivity_ViewBinding(AgentCommissionPayTypeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCommissionPayTypeActivity_ViewBinding(AgentCommissionPayTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent. A
    // layout missing any of these ids therefore fails at bind time, not later with a null pointer.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // The debouncing listener collapses rapid repeated clicks, so a double tap reaches onClick
    // once. onClick tells the four clickable views apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step. A view of the wrong class throws with
    // the quoted field name.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    target.tvCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_commission_money, "field 'tvCommissionMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", ConstraintLayout.class);
    target.ivBigPay = Utils.findRequiredViewAsType(source, R.id.iv_big_pay, "field 'ivBigPay'", ImageView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayAcctName = Utils.findRequiredViewAsType(source, R.id.tv_pay_acct_name, "field 'tvPayAcctName'", TextView.class);
    target.tvPayAcctNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_acct_num, "field 'tvPayAcctNum'", TextView.class);
    target.viewPayBankName = Utils.findRequiredViewAsType(source, R.id.view_pay_bank_name, "field 'viewPayBankName'", TextView.class);
    target.tvPayBankName = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_name, "field 'tvPayBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_acct, "field 'btnUpdateAcct' and method 'onClick'");
    target.btnUpdateAcct = Utils.castView(view, R.id.btn_update_acct, "field 'btnUpdateAcct'", TextView.class);
    btnUpdateAcctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommissionRule = Utils.findRequiredViewAsType(source, R.id.tv_commission_rule, "field 'tvCommissionRule'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etCommissionMoney = Utils.findRequiredViewAsType(source, R.id.etCommissionMoney, "field 'etCommissionMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method keep using the
    // activity after this.target is null.
    AgentCommissionPayTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views even if the activity
    // object itself lives on.
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.tvCommissionMoney = null;
    target.btnApply = null;
    target.btnCancel = null;
    target.layoutPay = null;
    target.ivBigPay = null;
    target.ivPay = null;
    target.tvPayType = null;
    target.tvPayAcctName = null;
    target.tvPayAcctNum = null;
    target.viewPayBankName = null;
    target.tvPayBankName = null;
    target.btnUpdateAcct = null;
    target.tvCommissionRule = null;
    target.recyclerView = null;
    target.etCommissionMoney = null;

    // Removing the listeners breaks the link from each view back to the activity that runs through
    // the anonymous listener classes.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnUpdateAcctView.setOnClickListener(null);
    btnUpdateAcctView = null;
  }
}
