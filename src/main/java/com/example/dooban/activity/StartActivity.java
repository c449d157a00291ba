/*
 * Splash screen that waits 2000 ms and then reads the isSignPrivacyAgreement preference. If the
 * flag is true, it initializes the SDK and moves to MainActivity. Otherwise it shows a dialog that
 * cannot be cancelled, with the privacy page in a web view and a checkbox. "Agree" goes ahead only
 * when the box is checked: it then initializes the SDK, saves the flag and moves on. "Disagree"
 * finishes the screen. onDestroy cancels the pending delayed task so it cannot run on a destroyed
 * activity.
 */
package com.example.dooban.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.activity.fragment_dialog.IDialog;
import com.example.dooban.activity.fragment_dialog.SYDialog;
import com.example.dooban.application.MyApplication;
import com.example.dooban.interface_view.StartView;
import com.example.dooban.persenter.StartPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.TokenBeanResult;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.view.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 启动页面
 */
public class StartActivity extends MvpActivity<StartPresenter> implements StartView {

    /**
     * Held in a field so onDestroy can cancel the pending splash callback.
     */
    private Handler mSplashHandler;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {

    }

    @Override
    protected StartPresenter createPresenter() {
        return new StartPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(BaseResponse<TokenBeanResult> baseResponse) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void agreePrivacySuccess(BaseResponse baseResponse) {

    }

    @Override
    public void agreePrivacyFail(String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SW","StartActivity-onCreate");

        // Makes the status bar transparent and uses top_view as its placeholder, so the layout
        // draws beneath the bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view).transparentStatusBar()
                .fitsSystemWindows(false)
                .init();

        // The no-argument Handler binds to the looper of the current thread, which is the main
        // thread in onCreate, so the delayed task runs on the UI thread.
        mSplashHandler = new Handler();
        // After 2000 ms this chooses between the agreement dialog and MainActivity. Once the flag
        // has been saved by tapping "Agree", later launches skip the dialog.
        mSplashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //未同意协议
                if (!PreferenceUtils.getPrefBoolean(mContext, "isSignPrivacyAgreement", false)) {
                    //隐私协议
                    showAgreementDialog();
                } else {
                    //初始化SDK
                    MyApplication.initSdk(MyApplication.getContext());
                    AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class,null,true);
                }
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        if (mSplashHandler != null) {
            // Passing null removes every pending callback and message, including the delayed
            // splash task.
            mSplashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void showAgreementDialog() {
        // The dialog is built from agreement_dialog_confirm. Its buttons are the custom views
        // wired in onBuildChildView below.
        new SYDialog.Builder(mContext)
                .setDialogView(R.layout.agreement_dialog_confirm)
                .setScreenWidthP(0.8f)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(0)
                .setGravity(Gravity.CENTER)
                .setPositiveButton(new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog dialog) {
                dialog.dismiss();

            }
        }).setCancelable(false)
                .setCancelableOutSide(false)
                .setOnDismissListener(new IDialog.OnDismissListener(){
            @Override
            public void onDismiss(IDialog dialog) {

            }
        }).setBuildChildListener(new IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                TextView tvTitle = view.findViewById(R.id.title);
                // The agreement layout's title is hidden, which leaves the web page as the only
                // content above the buttons.
                tvTitle.setVisibility(View.GONE);

                WebView webContent = view.findViewById(R.id.webview);
                WebSettings settings = webContent.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(true);
                settings.setPluginState(WebSettings.PluginState.ON);

                settings.setDomStorageEnabled(true);
                settings.setSupportMultipleWindows(true);

                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setLoadWithOverviewMode(true);

                settings.setUseWideViewPort(true);
                settings.setBlockNetworkImage(false);
                // Mixed-content mode exists only from API 21, so older devices skip this setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }

                // Returning true after loading the URL in the same view keeps every link inside
                // the dialog instead of handing it off elsewhere.
                webContent.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        getLogger().e("shouldOverrideUrlLoading url: " + url);

                        view.loadUrl(url);
                        return true;
                    }
                });

                webContent.loadUrl("https://docs.example/common/protocol/privacy-protocol.html");


                CheckBox checkBoxAgree = view.findViewById(R.id.check_agree);
                TextView tvCancel = view.findViewById(R.id.cancel);
                tvCancel.setText("不同意");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog before finishing the screen, so the dialog is not
                        // left attached to a finishing activity.
                        dialog.dismiss();
                        AppManager.getAppManager().finishActivity();
                    }
                });

                TextView tvConfirm = view.findViewById(R.id.confirm);
                tvConfirm.setText("同意");
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreement requires the checkbox. Without it, the user gets only a toast
                        // and the dialog stays open.
                        boolean isSelect = checkBoxAgree.isChecked();
                        if(isSelect) {
                            //初始化SDK
                            MyApplication.initSdk(MyApplication.getContext());

                            // Order: the SDK is initialized first, then the dialog is dismissed,
                            // the flag is saved, and MainActivity is opened, matching the path the
                            // splash callback takes once the flag is true.
                            dialog.dismiss();
                            PreferenceUtils.setPrefBoolean(mContext,"isSignPrivacyAgreement",true);
                            AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class,null,true);
                        } else {
                            ToastUtil.show("请先同意协议！");
                        }
                    }
                });
            }
        }).show();

    }
}
