/*
 * Shows one notice's content in an embedded WebView. onCreate reads the notice id from the
 * launching intent, shows a progress dialog and asks the presenter for the detail. The presenter
 * answers through getNoticeDetailSuccess or getNoticeDetailFail, and both dismiss that dialog.
 * init sets up the WebView, its JavaScript bridge and its clients. On a successful response the
 * notice text is loaded as a page, and links tapped inside it stay in this WebView; tel links
 * instead ask for confirmation before dialing.
 */
package com.example.dooban.activity.notice;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.NoticeBean;
import com.example.dooban.interface_view.NoticeListView;
import com.example.dooban.persenter.NoticeListPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppUtil;
import com.example.dooban.util.MyJavaScriptInterface;
import com.example.dooban.util.MyWebChromeClient;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.ViewUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * 系统公告
 */
public class NoticeDetailActivity extends MvpActivity<NoticeListPresenter> implements NoticeListView{


    /**
     * Set from the layout by NoticeDetailActivity_ViewBinding and nulled again by its unbind.
     */
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.tv_detail)
    TextView tvDetail;


    /**
     * The presenter gets this activity as its NoticeListView, so its detail results arrive in
     * getNoticeDetailSuccess and getNoticeDetailFail below.
     */
    @Override
    protected NoticeListPresenter createPresenter() {
        return new NoticeListPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonTitle.setText("公告详情");
        WebSettings webSettings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setPluginsEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 是否可以打开多个窗口
        webSettings.setSupportMultipleWindows(true);
        // 是否支持缩放
        webSettings.setSupportZoom(true);
        //是否使用内置的缩放机制
        webSettings.setBuiltInZoomControls(true);
        // 是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed content mode exists only from API 21, so older devices skip the call; the
        // android.webkit constant is passed to the Tencent settings object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // webView与Js交互的接口
        webView.addJavascriptInterface(new MyJavaScriptInterface(this), "jsInterface");
        //与js交互
        //1.1 声明WebChromeClient子类和WebView进行关联
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(myWebChromeClient);
        // Custom client that handles every navigation itself, so tapped links do not leave this
        // screen.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                getLogger().e("url: " + url);

                // Any URL starting with "tel" opens a confirm dialog. Only the confirm button
                // dials, and "tel:" is stripped first, so "tel:123456" passes "123456" to
                // AppUtil.toDial.
                if (url.startsWith("tel")) {
                    new ConfirmDialog<>(mContext, 0, null, "是否要拨通联系人电话",
                            "是", "否", new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void onOptionClick(int number) {
                                    if (number == R.id.confirm) {
                                        AppUtil.toDial(NoticeDetailActivity.this, url.replace("tel:", ""));
                                    }
                                }
                            }, "custom").show();
                } else {
                    // Every other URL loads in the same view.
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the URL is already handled. For non-tel links
                // the loadUrl above does the loading; tel links never load.
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        };
        webView.setWebViewClient(webViewClient);

        // Cookies are enabled on the shared CookieManager. Third-party cookies are allowed only
        // for this webView.
        CookieManager.getInstance().setAcceptCookie(true);
        //cookie跨域
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
        ImmersionBar.with(this).
                statusBarColor(R.color.white).
                statusBarDarkFont(true).
                fitsSystemWindows(true)
                .init();

        // Requires the intent to carry extras. getLong returns 0 when "noticeId" is absent;
        // NoticeListActivity puts this key.
        Bundle args = getIntent().getExtras();
        long noticeId = args.getLong("noticeId");

        // Non-cancelable dialog (false). It stays up until one of the two detail callbacks
        // dismisses it.
        DialogMaker.showProgressDialog(mContext, "", false);
        mvpPresenter.loadNoticeDetailRetrofitRxjava(noticeId);

    }

    @Override
    public void getNoticeDetailSuccess(BaseResponse<NoticeBean> baseResponse) {
        DialogMaker.dismissProgressDialog();
        // Only the code "ACK" counts as success. Any other code shows the server message as a
        // toast and loads nothing.
        if ("ACK".equals(baseResponse.getCode())) {
            NoticeBean noticeBean = baseResponse.getData();
            StringBuilder html = new StringBuilder();
            // fromHtml parses the notice HTML and toString keeps only its text, so tags such as
            // <b> are dropped before getHtmlData wraps the text for the WebView.
            html.append(ViewUtil.getHtmlData(HtmlCompat.fromHtml(noticeBean.getNoticeInfo(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()));
            getLogger().error("富文本： " + noticeBean.getNoticeInfo());
            getLogger().error("富文本转换： " + html.toString());
            // 加载数据
            webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }
    }

    /**
     * Failure dismisses the progress dialog and shows the error text as a toast.
     */
    @Override
    public void getNoticeDetailFail(String error) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(error);
    }

    /**
     * The back button in the common title bar closes this screen.
     */
    @OnClick(R.id.tv_common_left)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_detail;
    }

    /**
     * This screen requests only the detail, so the list callbacks and loading hooks have no work
     * to do here.
     */
    @Override
    public void getNoticeDataSuccess(BaseResponse<List<NoticeBean>> baseResponse) {

    }

    @Override
    public void getNoticeDataFail(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
