/*
 * Connects the views of a HelpDetailActivity to its fields and routes clicks on the left text and
 * right image to the activity's onClick. The constructor looks up and assigns every view at once.
 * unbind reverses that work and can run only once per binding. The two clickable views are also
 * kept in this object so their listeners can be removed later.
 */
package com.example.dooban.activity.help;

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
import com.example.dooban.view.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;

public class HelpDetailActivity_ViewBinding implements Unbinder {
    private HelpDetailActivity target;

    private View tvCommonLeftView;
    private View ivCommonRightView;

    /**
     * Binds against the window's decor view, so every id below must be found somewhere in the
     * activity's whole view tree.
     */
    @UiThread
    public HelpDetailActivity_ViewBinding(HelpDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpDetailActivity_ViewBinding(final HelpDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, so a layout without these ids cannot be
        // bound at all. The view is also kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
        target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
        tvCommonLeftView = view;
        // Wraps the click in the library's debouncing listener, which passes each accepted click
        // to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onClick'");
        target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
        ivCommonRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", HProgressBarLoading.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    /**
     * Clearing target first makes a second call throw IllegalStateException instead of nulling
     * fields again. The activity's view fields are then released, and listeners are removed from
     * the two retained views.
     */
    @Override
    @CallSuper
    public void unbind() {
        HelpDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonLeft = null;
        target.tvCommonTitle = null;
        target.ivCommonRight = null;
        target.viewCommonLayout = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.webProgress = null;
        target.webView = null;

        tvCommonLeftView.setOnClickListener(null);
        tvCommonLeftView = null;
        ivCommonRightView.setOnClickListener(null);
        ivCommonRightView = null;
    }
}
