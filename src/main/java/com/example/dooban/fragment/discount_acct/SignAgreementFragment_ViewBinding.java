/*
 * Connects a SignAgreementFragment to its inflated layout. The constructor finds the web view and
 * both buttons by id, fails if one is missing, and sends clicks on either button to the fragment's
 * onClick. unbind clears those fields and listeners and can run only once per binding.
 */
package com.example.dooban.fragment.discount_acct;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.tencent.smtt.sdk.WebView;

/**
 * SignAgreementFragment ViewBinding
 */

public class SignAgreementFragment_ViewBinding implements Unbinder {
    private SignAgreementFragment target;

    /**
     * Kept so that unbind can remove the click listeners from the buttons.
     */
    private View view7f0800b9;
    private View view7f0800b4;

    public SignAgreementFragment_ViewBinding(final SignAgreementFragment target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_agreement, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onClick'");
        target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", TextView.class);
        view7f0800b9 = view;
        // Clicks that follow each other too quickly are dropped before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        view7f0800b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SignAgreementFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.btnPre = null;
        target.btnNext = null;

        view7f0800b9.setOnClickListener(null);
        view7f0800b9 = null;
        view7f0800b4.setOnClickListener(null);
        view7f0800b4 = null;
    }
}
