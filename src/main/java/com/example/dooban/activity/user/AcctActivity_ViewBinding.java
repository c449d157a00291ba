/*
 * Attaches AcctActivity's three fields to layout views and routes clicks from five views to its
 * single onClick(View). Each click passes along the clicked view, so the activity can tell the
 * five apart by id. Each clickable view is stored in its own field only so unbind can remove its
 * listener. unbind nulls the activity's fields and the stored views and throws if called a second
 * time.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class AcctActivity_ViewBinding implements Unbinder {
    private AcctActivity target;

    private View tvCommonLeftView;
    private View tvCommonRightView;
    private View btnGetLoginPswView;
    private View btnLoginPswView;
    private View btnToLoginCodeView;

    /**
     * Searches from the window's decor view, which requires the content view to be set already.
     */
    public AcctActivity_ViewBinding(AcctActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AcctActivity_ViewBinding(final AcctActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view that is not a TextView, throws at bind time with this field and
        // method named in the message.
        view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
        target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
        tvCommonLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; AcctActivity.onClick branches on its id.
                target.onClick(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        // The id is shared with AccountDetailListActivity, where it is bound as a
        // ConstraintLayout; here the cast requires a TextView, so each layout must use the
        // matching view type.
        target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", TextView.class);
        // These four views have no field in the activity, only a click handler, so the message
        // names just the method.
        view = Utils.findRequiredView(source, R.id.tv_common_right, "method 'onClick'");
        tvCommonRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_login_psw, "method 'onClick'");
        btnGetLoginPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_psw, "method 'onClick'");
        btnLoginPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_login_code, "method 'onClick'");
        btnToLoginCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AcctActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonLeft = null;
        target.tvCommonTitle = null;
        target.viewCommonLayout = null;

        // Clearing the listeners drops the views' references to the activity after unbinding.
        tvCommonLeftView.setOnClickListener(null);
        tvCommonLeftView = null;
        tvCommonRightView.setOnClickListener(null);
        tvCommonRightView = null;
        btnGetLoginPswView.setOnClickListener(null);
        btnGetLoginPswView = null;
        btnLoginPswView.setOnClickListener(null);
        btnLoginPswView = null;
        btnToLoginCodeView.setOnClickListener(null);
        btnToLoginCodeView = null;
    }
}
