/*
 * Looks up the company account form's views by resource id in an inflated layout, stores them in
 * the fragment's fields, and sends clicks from six of them to the fragment's single onClick
 * method. The constructor does every lookup in one pass over the given root view. Each lookup
 * either finds a view of the expected type or throws, so a successfully built binding always has
 * every field set. unbind reverses the work. It clears the fragment's fields, detaches the six
 * listeners and clears its own references. It can be called once only, and a second call throws.
 */
package com.example.dooban.fragment.discount_acct;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class CompanyAcctInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value is how unbind tells that it
   * already ran.
   */
  private CompanyAcctInfoFragment target;

  /**
   * These six fields keep the views that received listeners, so unbind can still reach them after
   * it has nulled the matching fields on the fragment.
   */
  private View tvBankAddressView;

  private View ivSearchView;

  private View btnBankSearchView;

  private View layoutSearchView;

  private View btnPreView;

  private View btnNextView;

  /**
   * source must be the root that contains every id used below. A missing id or a view of the wrong
   * class throws IllegalStateException, and the quoted description string names the field in the
   * message. A layout edit that removes or retypes one of these views therefore fails here, when
   * the binding is created, not later in use.
   */
  public CompanyAcctInfoFragment_ViewBinding(final CompanyAcctInfoFragment target, View source) {
    this.target = target;

    View view;
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etBlicNo = Utils.findRequiredViewAsType(source, R.id.etBlicNo, "field 'etBlicNo'", EditText.class);
    target.radioBankName = Utils.findRequiredViewAsType(source, R.id.radio_bank_name, "field 'radioBankName'", RadioButton.class);
    target.radioBankNum = Utils.findRequiredViewAsType(source, R.id.radio_bank_num, "field 'radioBankNum'", RadioButton.class);
    target.radioGroupBank = Utils.findRequiredViewAsType(source, R.id.radio_group_bank, "field 'radioGroupBank'", RadioGroup.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", ConstraintLayout.class);
    target.etHeadBankName = Utils.findRequiredViewAsType(source, R.id.et_head_bank_name, "field 'etHeadBankName'", EditText.class);
    // Clickable views are fetched as a plain View first, so that one object can be cast into the
    // fragment's field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_bank_address, "field 'tvBankAddress' and method 'onClick'");
    target.tvBankAddress = Utils.castView(view, R.id.tv_bank_address, "field 'tvBankAddress'", TextView.class);
    tvBankAddressView = view;
    // The library's debouncing listener lets one click through and ignores further clicks until it
    // re-arms, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tap goes to the fragment passed to the constructor, not to this.target. All six
        // clickable views share this one onClick, which has to tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    target.etBankAddress2 = Utils.findRequiredViewAsType(source, R.id.et_bank_address2, "field 'etBankAddress2'", EditText.class);
    target.etBranchBankNum = Utils.findRequiredViewAsType(source, R.id.et_branch_bank_num, "field 'etBranchBankNum'", EditText.class);
    // The search icon, search button and search layout each get their own listener, but all three
    // still arrive at the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_search, "field 'btnBankSearch' and method 'onClick'");
    target.btnBankSearch = Utils.castView(view, R.id.btn_bank_search, "field 'btnBankSearch'", TextView.class);
    btnBankSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onClick'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAcctNum = Utils.findRequiredViewAsType(source, R.id.et_acct_num, "field 'etAcctNum'", EditText.class);
    // btn_pre and btn_next also appear in the photo fragments' layouts, and each binding wires
    // them only within its own source root.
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
    target.tvBankNameResult = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_result, "field 'tvBankNameResult'", TextView.class);
    target.etBankSupport = Utils.findRequiredViewAsType(source, R.id.et_bank_support, "field 'etBankSupport'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy allows this.target to be cleared before the fragment's fields are nulled
    // through the saved reference.
    CompanyAcctInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field before any other step makes a repeated unbind fail at the check above
    // rather than run twice.
    this.target = null;

    target.etCompany = null;
    target.etBlicNo = null;
    target.radioBankName = null;
    target.radioBankNum = null;
    target.radioGroupBank = null;
    target.layout2 = null;
    target.etHeadBankName = null;
    target.tvBankAddress = null;
    target.etBankAddress2 = null;
    target.etBranchBankNum = null;
    target.ivSearch = null;
    target.btnBankSearch = null;
    target.layoutSearch = null;
    target.etAcctNum = null;
    target.btnPre = null;
    target.btnNext = null;
    target.tvBankNameResult = null;
    target.etBankSupport = null;
    target.recyclerView = null;

    // The anonymous listeners hold the fragment. Detaching them stops the views from keeping it
    // reachable and stops late taps from reaching onClick on an unbound fragment.
    tvBankAddressView.setOnClickListener(null);
    tvBankAddressView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnBankSearchView.setOnClickListener(null);
    btnBankSearchView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
