/*
 * Shows an agreement page in an embedded web view as one step of an account-opening flow, and
 * submits the account application when the user moves on. The host activity supplies the account
 * data, the user id and the origin of the flow through a callback interface, so onAttach must run
 * before init. Pressing next shows a progress dialog and hands the request to the presenter. Its
 * submit or update callbacks close that dialog and then show a blocking success dialog or a toast.
 * Full-screen content that the page asks to show is placed in a black overlay on the window's
 * decor view.
 */
package com.example.dooban.fragment.discount_acct;

import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.discount_acct.DiscountAcctActivity;
import com.example.dooban.activity.discount_acct.DiscountOpenAcctActivity;
import com.example.dooban.bean.BankModel;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.JdAcctInfo;
import com.example.dooban.custom_interface.DiscountOpenAcctInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.DiscountOpenAcctView;
import com.example.dooban.persenter.DiscountOpenAcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.NetworkUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;
import java.util.Map;

/**
 * 签署协议界面
 */
public class SignAgreementFragment extends MvpFragment<DiscountOpenAcctPresenter> implements DiscountOpenAcctView {

    @BindView(R.id.btn_next)          TextView           btnNext;         //下一步
    @BindView(R.id.btn_pre)           TextView           btnPre;          //上一步
    @BindView(R.id.webview_agreement) WebView            webView;         //协议内容

    /**
     * Set only in onAttach, and only when the host is a DiscountOpenAcctActivity; init, onClick
     * and the success dialogs all call it without a null check.
     */
    private DiscountOpenAcctInterface discountOpenAcctInterface;              //activity回调接口
    private InputMethodManager        mInputMethodManager;
    /**
     * Read once in init and passed unchanged to the presenter each time next is pressed.
     */
    private DiscountAcctInfo          discountAcct;                           //贴现账户信息

    private String       url;
    /**
     * customView, fullscreenContainer and myCallback are all set together in showCustomView and
     * cleared together in hideCustomView, so customView being non-null means the other two are
     * also set.
     */
    private View         customView;
    private WebSettings  settings;
    private boolean      isToSend;
    private FrameLayout  fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback myCallback = null;
    /**
     * Fills the parent in both directions; shared by the page's view inside the holder and by the
     * holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_agreement;
    }

    @Override
    protected DiscountOpenAcctPresenter createPresenter() {
        return new DiscountOpenAcctPresenter(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiscountOpenAcctActivity) {
            discountOpenAcctInterface = (DiscountOpenAcctInterface) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init(View rootView) {
        // Depends on onAttach having stored the interface; with any other host activity this call
        // has no object to run on.
        discountAcct = discountOpenAcctInterface.getDiscountAcct();
        settings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setPluginsEnabled(true);
        //启用或禁用 DOM 存储 API。默认情况下禁用 DOM 存储 API。如果在 WebView 中使用 HTML 5，则必须启用 DOM 存储。
        settings.setDomStorageEnabled(true);
        //是否支持多窗口
        settings.setSupportMultipleWindows(true);
        //启用或禁用概览模式。使用此选项：加载页面的概览视图。默认值为false。
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //设置此项，则让图片显示
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Plain-HTTP sub-resources are never loaded into the secure page that the bridge serves.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //提供js调用的接口（仅在只暴露 @JavascriptInterface 方法的系统版本上注册）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Page scripts reach this fragment's @JavascriptInterface methods under the name
            // jsPreviewImage.
            webView.addJavascriptInterface(this, "jsPreviewImage");
        }
        // The same address is assigned again in onHiddenChanged, so both places must change
        // together.
        url = "https://www.agreement-host.example/static/html/agreement.html";
        getLogger().e("url: " + url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onScaleChanged(WebView view, float oldscale, float newscale) {
                // Initial scale is a percentage: going from a scale of 1.0 to 2.0 gives (int)(1.0
                // / 2.0 * 100) = 50.
                view.setInitialScale((int) (oldscale / newscale * 100));
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                boolean available = NetworkUtil.isNetAvailable(mContext);
                if (!available) {
                }
            }

            @Override
            public void onShowCustomView(final View view, IX5WebChromeClient.CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled per web view, so this call names the view.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the page each time the fragment is shown again after being hidden, so a page
        // that was left open starts fresh.
        if (!hidden) {
            url = "https://www.agreement-host.example/static/html/agreement.html";
            getLogger().e("url: " + url);
            webView.loadUrl(url);
        }
    }

    @OnClick({R.id.btn_pre, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                // Goes back one step by asking the activity to show its company-info fragment.
                discountOpenAcctInterface.setFragmentShow("acct_company_info");
                break;
            case R.id.btn_next:
                // Closed again in the submit and update success and failure callbacks below.
                DialogMaker.showProgressDialog(mContext, "", false);
                mvpPresenter.loadApplyDiscountAcctRetrofitRxjava("1", discountOpenAcctInterface.getUserId_2(), discountAcct);
                break;
        }
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        isToSend = false;
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one overlay exists at a time; a second request is declined at once through its
            // own callback.
            callback.onCustomViewHidden();
            return;
        }
        // Adding the container to the decor view puts it on top of the whole window, not only over
        // this fragment.
        FrameLayout decor = (FrameLayout) getmBaseActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mContext);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // The page's view goes into the holder first, then the holder goes into the decor view;
        // both fill the screen.
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        myCallback = callback;
    }

    private void hideCustomView() {
        isToSend = false;
        // Without a shown view there is nothing to remove, so a repeated hide call simply returns.
        if (customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) getmBaseActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer.removeAllViews();
        fullscreenContainer = null;
        customView = null;
        // The web view is told the content was hidden only after the overlay has been removed and
        // the fields cleared.
        myCallback.onCustomViewHidden();
        myCallback = null;
    }

    /**
     * Black full-screen container whose onTouchEvent returns true, so taps that reach it are
     * consumed and never reach the views underneath.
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

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    /**
     * This step leaves the registration, upload and bank-list callbacks of the view interface
     * empty.
     */
    @Override
    public void getAcctRegisterDataSuccess(BaseResponse<JdAcctInfo> response) {

    }

    @Override
    public void getAcctRegisterDataFail(String errorMessage) {

    }

    @Override
    public void getCheckAcctRegisterDataSuccess(BaseResponse<Boolean> response) {

    }

    @Override
    public void getCheckAcctRegisterDataFail(String errorMessage) {

    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> response, int type) {

    }

    @Override
    public void getUploadImgDataFail(String errorMessage) {

    }

    @Override
    public void getBankListDataSuccess(BaseResponse<ResponseContent<List<BankModel>>> response) {

    }

    @Override
    public void getBankListDataFail(String errorMessage) {

    }

    @Override
    public void getSupportBankListDataSuccess(BaseResponse<Map<String, String>> response) {

    }

    @Override
    public void getSupportBankListDataFail(String errorMessage) {

    }

    @Override
    public void getUpdateAcctDataSuccess(BaseResponse response) {

    }

    @Override
    public void getUpdateAcctDataFail(String errorMessage) {

    }

    /**
     * The response code decides the outcome: only "ACK" opens the success dialog, and any other
     * code, null included, shows the response message.
     */
    @Override
    public void getSubmitAcctInfoDataSuccess(BaseResponse response) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(response.getCode())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext, R.mipmap.icon_tjcg, null, "提交成功", "关闭协议", null, new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void onOptionClick(int which) {
                    if (which == R.id.confirm) {
                        // A flow started from "home" goes to DiscountAcctActivity; any other
                        // origin finishes the host activity with RESULT_OK for its caller.
                        if ("home".equals(discountOpenAcctInterface.getSwitchResource())) {
                            AppManager.getAppManager().toActivity(mContext, DiscountAcctActivity.class, null, true);
                        } else {
                            getmBaseActivity().setResult(Activity.RESULT_OK);
                            getmBaseActivity().finish();
                        }
                    }
                }
            }, "custom");
            // Outside taps and the back key cannot close the dialog, so the confirm button is the
            // only way out.
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    /**
     * Closes the progress dialog opened on next before showing the error.
     */
    @Override
    public void getSubmitAcctInfoDataFail(String errorMessage) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(errorMessage);
    }

    /**
     * Handles the update response exactly as getSubmitAcctInfoDataSuccess handles the submit
     * response.
     */
    @Override
    public void getUpdateDiscountAcctSuccess(BaseResponse response) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(response.getCode())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext, R.mipmap.icon_tjcg, null, "提交成功", "关闭协议", null, new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void onOptionClick(int which) {
                    if (which == R.id.confirm) {
                        if ("home".equals(discountOpenAcctInterface.getSwitchResource())) {
                            AppManager.getAppManager().toActivity(mContext, DiscountAcctActivity.class, null, true);
                        } else {
                            getmBaseActivity().setResult(Activity.RESULT_OK);
                            getmBaseActivity().finish();
                        }
                    }
                }
            }, "custom");
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    /**
     * Same handling as getSubmitAcctInfoDataFail.
     */
    @Override
    public void getUpdateDiscountAcctFail(String errorMessage) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(errorMessage);
    }

    /**
     * Left empty because progress here is shown through DialogMaker instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
