/*
 * Attaches CustomH5PayActivity's title views, its layout and a WebView from com.tencent.smtt.sdk
 * to views in the layout. It also wires the back text view to the activity's no-argument onClick.
 * unbind nulls those four fields, removes the click listener and throws if called twice.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.tencent.smtt.sdk.WebView;

public class CustomH5PayActivity_ViewBinding implements Unbinder {
    private CustomH5PayActivity target;

    private View tvCommonLeftView;

    public CustomH5PayActivity_ViewBinding(CustomH5PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomH5PayActivity_ViewBinding(final CustomH5PayActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; the view is also kept so unbind
        // can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
        target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
        tvCommonLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
        // The view with id activity_pay_webview must be this WebView class or a subclass; a
        // platform android.webkit.WebView would fail the cast.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_pay_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        CustomH5PayActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind throws here instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonLeft = null;
        target.tvCommonTitle = null;
        target.viewCommonLayout = null;
        target.mWebView = null;

        tvCommonLeftView.setOnClickListener(null);
        tvCommonLeftView = null;
    }
}
