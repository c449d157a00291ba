/*
 * ButterKnife view binding for AgentCustomerRegisterActivity. The constructor finds each required
 * view under the source view and assigns the activity's fields. It gives the back, confirm and
 * service views debouncing click listeners that call the activity's onClick. The title, layout and
 * code field are only assigned. unbind clears all six fields and the three listeners, and it may
 * be called only once.
 */
package com.example.dooban.activity.discount_agent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class AgentCustomerRegisterActivity_ViewBinding implements Unbinder {
  private AgentCustomerRegisterActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View tvCommonLeftView;

  private View btnSureView;

  private View btnServiceView;

  public AgentCustomerRegisterActivity_ViewBinding(AgentCustomerRegisterActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AgentCustomerRegisterActivity_ViewBinding(final AgentCustomerRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, with a message that names the field and the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // Repeated clicks in quick succession are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    // The code field is only assigned; its text is read when confirm is pressed.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Confirm and service share onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'btnService' and method 'onClick'");
    target.btnService = Utils.castView(view, R.id.btn_service, "field 'btnService'", TextView.class);
    btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentCustomerRegisterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.viewCommonLayout = null;
    target.etCode = null;
    target.btnSure = null;
    target.btnService = null;

    // Removing the listeners ensures later clicks no longer reach the released activity.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnServiceView.setOnClickListener(null);
    btnServiceView = null;
  }
}
