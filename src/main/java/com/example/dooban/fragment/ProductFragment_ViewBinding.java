/*
 * Binds ProductFragment's two layout views: the constructor looks up the refresh layout and the X5
 * WebView in source by id, type-checks them and stores them in the fragment, throwing if either is
 * missing. unbind nulls both fields and throws if called twice.
 */
package com.example.dooban.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_product, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.webView = null;
  }
}
