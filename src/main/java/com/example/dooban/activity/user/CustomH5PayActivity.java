/*
 * Loads the payment page named by the "url" extra in an X5 WebView. http and https navigation
 * stays inside the page, and any other scheme is handed to the system through an ACTION_VIEW
 * intent. init fills the title bar, applies the shared web settings and installs the client before
 * loading, so the first request already passes through shouldOverrideUrlLoading. Back steps
 * through web history before closing the page, and onDestroy releases the WebView.
 */
package com.example.dooban.activity.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.dooban.R;
import com.example.dooban.util.APIWebviewTBS;
import com.example.dooban.activity.BaseActivity;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 服务费充值 H5 页（X5 WebView）。Extra: String url。
 * http(s) 链接留在本页，其它协议（如支付宝 alipays://）交给系统打开对应 App。
 */
public class CustomH5PayActivity extends BaseActivity {

    TextView tvCommonLeft;
    TextView tvCommonTitle;
    ConstraintLayout viewCommonLayout;
    WebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_custom_h5_pay;
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("返回");
        tvCommonTitle.setText("充值");

        // url stays null when the intent carries no extras, and the empty check further down then
        // stops before loading.
        String url = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
        }
        getLogger().e("url: " + url);

        APIWebviewTBS.getAPIWebview().initWebSettings(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    view.loadUrl(link);
                    return true;
                }
                openExternal(link);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                String title = view.getTitle();
                // A title that is empty or begins with "http" looks like an address rather than a
                // page name, so the bar keeps its current text.
                if (!StringUtil.empty(title) && !title.startsWith("http")) {
                    tvCommonTitle.setText(title);
                }
            }
        });

        // Settings and client are already installed, so an empty address leaves a configured but
        // blank page with only the toast.
        if (StringUtil.empty(url)) {
            ToastUtil.show("支付页面地址为空");
            return;
        }
        mWebView.loadUrl(url);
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

    private void openExternal(String link) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // scheme. The catch turns that into a log line and a toast, and the page stays open.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getLogger().e("no app for: " + link);
            ToastUtil.show("未检测到可完成支付的应用");
        }
    }

    /**
     * 返回：网页能后退则后退，否则关闭本页。
     */
    public void onClick() {
        // Each back press undoes one page of web history, and only once there is none left does
        // the activity finish.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onClick();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
