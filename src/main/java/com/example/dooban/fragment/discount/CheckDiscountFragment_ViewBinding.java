/*
 * Connects CheckDiscountFragment's annotated fields to the views with matching ids under the
 * source view, and forwards clicks on btn_order_info to the fragment's onClick. The constructor
 * must run after the layout is inflated. unbind undoes every assignment and detaches the click
 * listener, and it may run only once.
 */
package com.example.dooban.fragment.discount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CheckDiscountFragment_ViewBinding implements Unbinder {
    private CheckDiscountFragment target;

    /**
     * Kept only so unbind can remove the click listener from the order-info button.
     */
    private View view7f0800b8;

    @UiThread
    public CheckDiscountFragment_ViewBinding(final CheckDiscountFragment target, View source) {
        this.target = target;

        View view;
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        // Required lookups throw when the id is missing or the view has another type, naming the
        // field in the message. This view is found once and used both for the field and for the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_order_info, "field 'btnOrderInfo' and method 'onClick'");
        target.btnOrderInfo = Utils.castView(view, R.id.btn_order_info, "field 'btnOrderInfo'", ConstraintLayout.class);
        view7f0800b8 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick passes the view on
        // to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.waitIcon = Utils.findRequiredViewAsType(source, R.id.wait_icon, "field 'waitIcon'", ImageView.class);
        target.waitIcon1 = Utils.findRequiredViewAsType(source, R.id.wait_icon1, "field 'waitIcon1'", ImageView.class);
        target.waitIcon2 = Utils.findRequiredViewAsType(source, R.id.wait_icon2, "field 'waitIcon2'", ImageView.class);
        target.waitIcon3 = Utils.findRequiredViewAsType(source, R.id.wait_icon3, "field 'waitIcon3'", SimpleDraweeView.class);
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckDiscountFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSwitch = null;
        target.ivSwitch = null;
        target.btnOrderInfo = null;
        target.waitIcon = null;
        target.waitIcon1 = null;
        target.waitIcon2 = null;
        target.waitIcon3 = null;
        target.view1 = null;
        target.view2 = null;

        // Clearing the listener drops the button's reference, through the anonymous listener, to
        // the fragment.
        view7f0800b8.setOnClickListener(null);
        view7f0800b8 = null;
    }
}
