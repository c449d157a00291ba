/*
 * Connects the QR image activity to its layout. The constructor finds each view by id, stores it
 * in the activity's field and routes taps on the left and right title buttons to the activity's
 * onClick through debouncing listeners. It also keeps both button views so unbind can remove those
 * listeners. unbind clears the fields and listeners once, and a second call throws.
 */
package com.example.dooban.activity.discount_agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;

public class QrImageActivity_ViewBinding implements Unbinder {
    private QrImageActivity target;

    private View tvCommonLeftView;
    private View tvCommonRightView;

    public QrImageActivity_ViewBinding(QrImageActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public QrImageActivity_ViewBinding(final QrImageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field if the layout lacks that id. A
        // missing view therefore shows up at bind time, not at first use.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
        target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
        // The left button view is kept so unbind can remove its listener after the field is
        // cleared.
        tvCommonLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        // Both buttons call the same onClick, which branches on the view id to close the screen or
        // save the image.
        view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvCommonRight' and method 'onClick'");
        target.tvCommonRight = Utils.castView(view, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
        tvCommonRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    }

    @Override
    public void unbind() {
        QrImageActivity target = this.target;
        // Clearing target first makes any later unbind call fail instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.contentView = null;
        target.tvCommonLeft = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.viewCommonLayout = null;
        target.ivQr = null;
        target.tvAgentName = null;

        // Removing both listeners drops their hold on the activity. The kept views are then
        // released.
        tvCommonLeftView.setOnClickListener(null);
        tvCommonLeftView = null;
        tvCommonRightView.setOnClickListener(null);
        tvCommonRightView = null;
    }
}
