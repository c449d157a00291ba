/*
 * Connects InvoiceApplyActivity's annotated fields to views in its layout and routes clicks on the
 * back title, the address field and the submit button to the activity's onClick. unbind reverses
 * this by clearing the fields and listeners.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class InvoiceApplyActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings were already
     * cleared.
     */
    private InvoiceApplyActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their click listeners.
     */
    private View commonLeftView;

    private View invoiceAddressView;

    private View submitView;

    public InvoiceApplyActivity_ViewBinding(InvoiceApplyActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when binding.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target,
                                            View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found and names the field in its message.
        // castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
        target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
        commonLeftView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, then passes the view on to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
        target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
        target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
        target.etInvoiceTaxNum = Utils.findRequiredViewAsType(source, R.id.et_invoice_tax_num, "field 'etInvoiceTaxNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_invoice_address, "field 'tvInvoiceAddress' and method 'onClick'");
        target.tvInvoiceAddress = Utils.castView(view, R.id.tv_invoice_address, "field 'tvInvoiceAddress'", TextView.class);
        invoiceAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etInvoiceAddress2 = Utils.findRequiredViewAsType(source, R.id.et_invoice_address2, "field 'etInvoiceAddress2'", EditText.class);
        target.etInvoiceAddressee = Utils.findRequiredViewAsType(source, R.id.et_invoice_addressee, "field 'etInvoiceAddressee'", EditText.class);
        // Bound as TextView, matching the declared type of etInvoicePhone.
        target.etInvoicePhone = Utils.findRequiredViewAsType(source, R.id.et_invoice_phone, "field 'etInvoicePhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws instead of clearing the bindings again.
        InvoiceApplyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCommonLeft = null;
        target.tvCommonTitle = null;
        target.viewCommonLayout = null;
        target.tvInvoiceMoney = null;
        target.tvInvoiceType = null;
        target.etInvoiceTitle = null;
        target.etInvoiceTaxNum = null;
        target.tvInvoiceAddress = null;
        target.etInvoiceAddress2 = null;
        target.etInvoiceAddressee = null;
        target.etInvoicePhone = null;
        target.btnSubmit = null;

        // The listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        commonLeftView.setOnClickListener(null);
        commonLeftView = null;
        invoiceAddressView.setOnClickListener(null);
        invoiceAddressView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
