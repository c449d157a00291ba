/*
 * Butter Knife view binding for UserInfoUpdateFragment. The constructor looks up each required
 * view in source, assigns it to the fragment's field and attaches debouncing click listeners that
 * forward to onClick for four buttons. Three buttons also get fields, while the unsubscribe button
 * gets only a listener. unbind reverses the binding: it nulls the fragment's view fields and
 * removes the listeners. Calling unbind a second time throws.
 */
package com.example.dooban.fragment.user_info_update;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoUpdateFragment_ViewBinding implements Unbinder {
    private UserInfoUpdateFragment target;

    private View btnUpdateHeadView;
    private View btnSaveView;
    private View btnCancelView;
    private View btnUnsubscribeView;


    /**
     * Each lookup throws if the id is missing from source or has the wrong type, and the quoted
     * description names the field or method in the error.
     */
    public UserInfoUpdateFragment_ViewBinding(final UserInfoUpdateFragment target, View source) {
        this.target = target;


        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_update_head, "field 'btnUpdateHead' and method 'onClick'");
        target.btnUpdateHead = Utils.castView(view, R.id.btn_update_head, "field 'btnUpdateHead'", TextView.class);
        // The view is kept so unbind can remove its listener, even after the fragment field is
        // cleared.
        btnUpdateHeadView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been posted,
        // so a fast double tap does not start onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.radioSexMan = Utils.findRequiredViewAsType(source, R.id.radio_sex_man, "field 'radioSexMan'", RadioButton.class);
        target.radioSexWoman = Utils.findRequiredViewAsType(source, R.id.radio_sex_woman, "field 'radioSexWoman'", RadioButton.class);
        target.radioSex = Utils.findRequiredViewAsType(source, R.id.radio_sex, "field 'radioSex'", RadioGroup.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This button has no fragment field. Only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.btn_unsubscribe, "method 'onClick'");
        btnUnsubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoUpdateFragment target = this.target;
        // target is cleared before the fields, so a second call to unbind fails fast instead of
        // running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.btnUpdateHead = null;
        target.etName = null;
        target.radioSexMan = null;
        target.radioSexWoman = null;
        target.radioSex = null;
        target.etCompany = null;
        target.etEmail = null;
        target.btnSave = null;
        target.btnCancel = null;

        // Removing the listeners drops their references to the fragment, so views that outlive the
        // binding do not keep it alive.
        btnUpdateHeadView.setOnClickListener(null);
        btnUpdateHeadView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnUnsubscribeView.setOnClickListener(null);
        btnUnsubscribeView = null;
    }
}
