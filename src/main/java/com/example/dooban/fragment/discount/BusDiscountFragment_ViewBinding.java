/*
 * Links the X5 WebView field of BusDiscountFragment to the view with id webview_product, and
 * clears it in unbind, which throws if it is called a second time.
 */
package com.example.dooban.fragment.discount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the X5 WebView of BusDiscountFragment. The layout must hold a com.tencent.smtt.sdk.WebView
 * with id webview_product.
 */
public class BusDiscountFragment_ViewBinding implements Unbinder {
  private BusDiscountFragment target;

  public BusDiscountFragment_ViewBinding(final BusDiscountFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_product, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BusDiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
