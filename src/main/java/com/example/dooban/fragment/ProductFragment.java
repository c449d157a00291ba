/*
 * Shows a remote web page in an X5 WebView inside a pull-to-refresh layout. init configures the
 * WebView settings and clients and installs the refresh listener. initData then calls autoRefresh,
 * which runs that listener, so the first load and every later pull both call loadUrl. Each time,
 * the refresh indicator ends either when the page finishes (after a 300 ms delay) or after a
 * 5-second fallback. When the page asks for a custom view, such as a fullscreen video,
 * showCustomView lays it over the whole activity window in a black holder that swallows touches,
 * and hideCustomView removes it and notifies the WebView.
 */
package com.example.dooban.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.example.dooban.R;
import com.example.dooban.interface_view.ProductView;
import com.example.dooban.persenter.ProductPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.TokenBeanResult;
import com.example.dooban.util.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The presenter comes from createPresenter and receives this fragment as its ProductView.
 */
public class ProductFragment extends MvpFragment<ProductPresenter> implements ProductView {

    /**
     * Filled in by ProductFragment_ViewBinding; both fields stay null until binding and again
     * after unbind, so init and the callbacks below depend on the view existing.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.webview_product)
    WebView webView;

    private boolean isToSend;
    private WebSettings settings;
    private String url;
    private String shareUrl;
    /**
     * fullscreenContainer, customView and myCallback are set together in showCustomView and
     * cleared together in hideCustomView; customView != null is the test for whether a custom view
     * is currently shown.
     */
    private FrameLayout fullscreenContainer;
    private View customView;
    /**
     * Shared MATCH_PARENT params, used both for the custom view inside its holder and for the
     * holder inside the decor view, so the holder covers the whole window.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private IX5WebChromeClient.CustomViewCallback myCallback = null;
    private InputMethodManager mInputMethodManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product;
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter(this);
    }

    @Override
    protected void init(View v) {
        // Only pull-to-refresh is used; the page has no load-more.
        refreshLayout.setEnableLoadMore(false);
        settings = webView.getSettings();
        // 设置支持JavaScript脚本
        settings.setJavaScriptEnabled(true);
        // 设置是否支持缩放工具
        settings.setSupportZoom(true);
        // 启用或禁用插件
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setPluginsEnabled(true);
        // 支持本地存储
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        // Overview mode with a wide viewport lets the page lay out at its own viewport width and
        // start zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        // Mixed content mode exists only from API 21. Plain-HTTP sub-resources are never loaded
        // into a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Scripts in the loaded page can reach this fragment through the global name
        // jsPreviewImage.
        webView.addJavascriptInterface(this, "jsPreviewImage");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Only logs the values of the request headers; returning the default response lets
                // every request load normally.
                getLogger().error("shouldInterceptRequest webResourceRequest:  " + webResourceRequest.getRequestHeaders().values().toString());
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                logger.e("onPageFinished");
                // Ends the refresh indicator 300 ms after the page finishes; the 5-second fallback
                // in onRefresh covers pages that never finish.
                refreshLayout.finishRefresh(300);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                // Worked example: zooming from 1.0 to 2.0 passes (int)(1.0 / 2.0 * 100) = 50 as
                // the initial scale percent.
                view.setInitialScale((int) (oldScale / newScale * 100));
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // Progress is logged only while the network is reachable; otherwise the update
                // ends after the default handling above.
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    return;
                }
                logger.e("onProgressChanged: " + progress);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh reloads the same fixed address and records it in url.
                url = "https://www.platform.example/PlatformInfoMin";
                getLogger().e("url: " + url);
                webView.loadUrl(url);
                // Fallback: this Handler posts to the thread running onRefresh, and finishRefresh
                // is called after 5000 ms even if onPageFinished never fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 5000);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLogger().error("onCreate");
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("ProductFragment initData");
        // autoRefresh triggers the OnRefreshListener set in init, so the first page load goes
        // through the same path as a manual pull; this needs init to have run first.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty body: presenter results and loading signals do not change this screen, and page
     * loading shows only through the refresh indicator.
     */
    @Override
    public void getDataSuccess(BaseResponse<TokenBeanResult> baseResponse) {

    }

    @Override
    public void getDataFail(String mes) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Black backdrop that holds the custom view while it is shown fullscreen.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch that reaches the holder keeps it from falling through to the
            // fragment's views underneath.
            return true;
        }

    }

    /**
     * Called from onShowCustomView with the view to show and the callback that must be told when
     * that view is hidden.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        isToSend = false;

        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Assumes the activity's decor view is a FrameLayout; adding to it places the holder above
        // all content in the window.
        FrameLayout decor = (FrameLayout) getmBaseActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mContext);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // Stored so that hideCustomView can remove this view and notify the same callback later.
        customView = view;
        myCallback = callback;
    }

    //隐藏定制视图
    private void hideCustomView() {
        isToSend = false;
        // With no view shown, myCallback is also null, so this early return keeps hideCustomView
        // from calling it.
        if (customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) getmBaseActivity().getWindow().getDecorView();
        // Detached from the decor and emptied before the callback tells the WebView that its
        // custom view is hidden.
        decor.removeView(fullscreenContainer);
        fullscreenContainer.removeAllViews();
        fullscreenContainer = null;
        customView = null;
        myCallback.onCustomViewHidden();
        myCallback = null;
    }
}
