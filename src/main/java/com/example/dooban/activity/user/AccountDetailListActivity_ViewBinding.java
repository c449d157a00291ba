/*
 * Connects AccountDetailListActivity's fields to views in its layout and wires the back text view
 * to onClick. The constructor looks up each view by id and casts it to the field's type. unbind
 * reverses that by nulling every field and removing the click listener. It may run only once; a
 * second call throws because target is already null.
 */
package com.example.dooban.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class AccountDetailListActivity_ViewBinding implements Unbinder {
    private AccountDetailListActivity target;

    private View tvCommonLeftView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before binding.
     */
    public AccountDetailListActivity_ViewBinding(AccountDetailListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountDetailListActivity_ViewBinding(final AccountDetailListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so a layout without tv_common_left fails
        // when binding rather than later; the message names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
        target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
        tvCommonLeftView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // cleared, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvGiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_give_money, "field 'tvGiveMoney'", TextView.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ScrollViewPager.class);
        target.viewCommonLayout = Utils.findRequiredViewAsType(source, R.id.view_common_layout, "field 'viewCommonLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AccountDetailListActivity target = this.target;
        // target is cleared right after this check, so any repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonLeft = null;
        target.tvCommonTitle = null;
        target.tabLayout = null;
        target.tvBalance = null;
        target.tvGiveMoney = null;
        target.viewPage = null;
        target.viewCommonLayout = null;

        // The view is kept in its own field only so this listener can be removed, since the
        // listener holds the activity.
        tvCommonLeftView.setOnClickListener(null);
        tvCommonLeftView = null;
    }
}
