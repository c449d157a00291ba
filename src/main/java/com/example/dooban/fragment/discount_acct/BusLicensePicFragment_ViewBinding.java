/*
 * Wires the fragment's layout to its fields and click handler. The constructor looks up five
 * required views by id, casts them into the fragment's fields, and routes clicks on the licence
 * image, upload-again and next buttons to the fragment's onClick. It keeps the three clickable
 * views so unbind can detach their listeners later. unbind nulls the fragment's view fields and
 * may run only once; a second call throws IllegalStateException.
 */
package com.example.dooban.fragment.discount_acct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BusLicensePicFragment_ViewBinding implements Unbinder {
    private BusLicensePicFragment target;

    /**
     * Held separately from the fragment's fields so their listeners can still be removed after
     * those fields are nulled.
     */
    private View viewIvBusinessLicense;
    private View viewBtnUploadAgain;
    private View viewBtnNext;

    public BusLicensePicFragment_ViewBinding(final BusLicensePicFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method so that a missing or mistyped view
        // produces a readable error.
        view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onClick'");
        target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", SimpleDraweeView.class);
        viewIvBusinessLicense = view;
        // Debouncing listeners collapse rapid repeated taps before they reach the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutAddPic = Utils.findRequiredViewAsType(source, R.id.layout_add_pic, "field 'layoutAddPic'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_upload_again, "field 'btnUploadAgain' and method 'onClick'");
        target.btnUploadAgain = Utils.castView(view, R.id.btn_upload_again, "field 'btnUploadAgain'", TextView.class);
        viewBtnUploadAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BusLicensePicFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBusinessLicense = null;
        target.layoutAddPic = null;
        target.btnUploadAgain = null;
        target.btnNext = null;
        target.viewRoot = null;

        viewIvBusinessLicense.setOnClickListener(null);
        viewIvBusinessLicense = null;
        viewBtnUploadAgain.setOnClickListener(null);
        viewBtnUploadAgain = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
