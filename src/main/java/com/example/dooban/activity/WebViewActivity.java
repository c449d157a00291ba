/*
 * Loads one of three fixed web pages in an X5 WebView, chosen by the "type" extra, and finishes
 * with a toast for any other value. Links clicked inside the page load in the same view, and a
 * plain ProgressBar tracks loading. The back label and the back key step back through the page
 * history before closing the screen, and the view is destroyed in onDestroy.
 */
package com.example.dooban.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.util.APIWebviewTBS;
import com.example.dooban.util.Constant;
import com.example.dooban.view.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * In-app web page chosen by the String extra "type": bus_discount (商票贴现介绍),
 * user_agreement (用户协议) or privacy_agreement (隐私政策).
 */
public class WebViewActivity extends BaseActivity {

    //商票贴现介绍页（与 BusDiscountFragment 同一页面）
    static final String URL_BUS_DISCOUNT = "https://www.platform.example/KtbPlatformInfoMin";
    //用户协议
    static final String URL_USER_AGREEMENT = "https://docs.example/common/protocol/user-protocol.html";
    //隐私政策（与 StartActivity 的隐私弹窗同一页面）
    static final String URL_PRIVACY_AGREEMENT = "https://docs.example/common/protocol/privacy-protocol.html";

    /**
     * Null until init sets it, and again after onDestroy; onBackPressed and onDestroy both check
     * for that.
     */
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        TextView tvCommonLeft = findViewById(R.id.tv_common_left);
        TextView tvCommonTitle = findViewById(R.id.tv_common_title);
        progressBar = findViewById(R.id.progress_web);
        webView = findViewById(R.id.web_view);

        tvCommonLeft.setText("返回");
        tvCommonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle extras = getIntent().getExtras();
        // Missing extras give a null type, which matches no branch below and ends in the
        // unknown-type exit.
        String type = extras == null ? null : extras.getString("type");
        String url;
        if (Constant.BUS_DISCOUNT.equals(type)) {
            tvCommonTitle.setText("商票贴现");
            url = URL_BUS_DISCOUNT;
        } else if (Constant.TYPE_USER_AGREEMENT.equals(type)) {
            tvCommonTitle.setText("用户协议");
            url = URL_USER_AGREEMENT;
        } else if (Constant.TYPE_PRIVACY_AGREEMENT.equals(type)) {
            tvCommonTitle.setText("隐私政策");
            url = URL_PRIVACY_AGREEMENT;
        } else {
            // For an unknown type the screen finishes and returns before any web setup, so the
            // view is never configured.
            getLogger().e("unknown type: " + type);
            ToastUtil.show("页面不存在");
            finish();
            return;
        }

        // Settings are applied before the clients are set and before the first load, so they
        // govern the initial request.
        APIWebviewTBS.getAPIWebview().initWebSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // 页面内跳转留在本页
                view.loadUrl(link);
                // Returning true tells the view that the link was handled here, so it is not
                // passed on to another app.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressBar.setProgress(progress);
                // The bar hides once progress reaches 100 and shows again when a later navigation
                // reports a lower value, such as 30.
                progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        getLogger().e("type: " + type + ", url: " + url);
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onBackPressed() {
        // Back walks through the page history first and closes the screen only from the first
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy and set to null, so later checks skip it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
