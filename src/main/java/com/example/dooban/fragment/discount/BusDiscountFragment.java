/*
 * Shows a fixed web page in the smtt WebView from fragment_product and plays its fullscreen video
 * over the activity. init sets up the WebView and installs two clients. The WebViewClient keeps
 * every navigation inside this view. The WebChromeClient hands fullscreen requests to
 * showCustomView and hideCustomView. Those two helpers share customView, fullscreenContainer and
 * myCallback, so a hide only acts after a show has stored them. onResume loads the page each time
 * the fragment resumes.
 */
package com.example.dooban.fragment.discount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.dooban.R;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.ProductView;
import com.example.dooban.persenter.ProductPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.TokenBeanResult;
import com.example.dooban.util.NetworkUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 工商贴现
 */
public class BusDiscountFragment extends MvpFragment<ProductPresenter> implements ProductView {

    @BindView(R.id.webview_product)
    WebView webView;
    private WebSettings settings;
    private InputMethodManager mInputMethodManager;
    private String shareUrl;
    private String url;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product;
    }

    private boolean isToSend;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init(View view) {
        settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        // 设置出现缩放工具
        settings.setSupportZoom(true);
        // Plugins, DOM storage and multiple windows are turned on. Wide viewport with overview
        // mode makes a page wider than the screen load zoomed out to fit.
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setPluginsEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //加载网络图片
        settings.setBlockNetworkImage(false);

        // Mixed-content mode exists only from API 21, so older devices skip the call. The constant
        // comes from android.webkit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            // Every link is loaded into this same WebView and true is returned, so the URL is
            // never handed to another app. Each hop is logged at error level.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                getLogger().error("shouldOverrideUrlLoading url:  " + url);
                return true;
            }

            // Logs the header values of each resource request, then defers to the default
            // handling, so no response is replaced.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                getLogger().error("shouldInterceptRequest webResourceRequest:  " + webResourceRequest.getRequestHeaders().values().toString());
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            // Does not call super. It turns the two scale factors into a truncated percentage for
            // setInitialScale: 1.5 and 2.0 give (int)(0.75 * 100) = 75.
            @Override
            public void onScaleChanged(com.tencent.smtt.sdk.WebView webView, float v, float v1) {
                webView.setInitialScale((int) (v / v1 * 100));
            }
        });
        // 支持视频需重写WebChromeClient 中的方法  (视频全屏播放按钮点击之后缩放，背景弹黑)
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (!NetworkUtil.isNetAvailable(mContext)) {
                }
            }

            // Fullscreen video requests and exits are handed to the fragment's own helpers, which
            // place the video over the decor view.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("ProductFragment initData");
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");
        // The URL is set and the page reloaded on every resume, so coming back to this fragment
        // starts the page again.
        url = "https://www.platform.example/KtbPlatformInfoMin";
        getLogger().e("url: " + url);
        webView.loadUrl(url);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(BaseResponse<TokenBeanResult> response) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * customView and myCallback are non-null exactly while a fullscreen video is shown.
     * fullscreenContainer is the holder added to the decor view for it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback myCallback = null;

    /**
     * 视频全屏参数
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Only one fullscreen view is shown at a time. If one is already active, the new one is
     * dismissed at once through its own callback and nothing else changes. Otherwise the view is
     * wrapped in a black FullscreenHolder and added over the decor view, which the cast requires
     * to be a FrameLayout. The view and callback are kept for hideCustomView.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        isToSend = false;
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) getmBaseActivity().getWindow().getDecorView();

        fullscreenContainer = new FullscreenHolder(mContext);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

        customView = view;
        myCallback = callback;
    }

    /**
     * Does nothing when no video is showing. Otherwise it detaches the holder from the decor view,
     * empties it and clears the shared fields. Only then does it tell the player the view is gone,
     * using the callback saved by showCustomView.
     */
    private void hideCustomView() {
        isToSend = false;
        if (customView == null) {
            return;
        }

        FrameLayout decor = (FrameLayout) getmBaseActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer.removeAllViews();
        fullscreenContainer = null;
        customView = null;
        myCallback.onCustomViewHidden();
        myCallback = null;
    }

    /**
     * Black full-size container for the video view. Returning true from onTouchEvent consumes
     * touches that reach it, so they do not fall through to the page beneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
