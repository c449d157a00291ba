/*
 * Common base for the app's screens. onCreate sets the layout a subclass names, binds ButterKnife
 * views, registers the screen with AppManager and then calls init, so subclass init code can use
 * bound views and mContext. onDestroy unregisters the screen unless it is only being recreated.
 * The class also holds shared helpers: a lazily created logger, the not-logged-in prompt, the
 * privacy agreement prompt, a captcha factory, full-screen video hosting for X5 web pages, and the
 * progress-bar fade used when a web page finishes loading.
 */
package com.example.dooban.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.example.dooban.R;
import com.example.dooban.activity.user.LoginVerifyCodeActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.view.HProgressBarLoading;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.netease.nis.captcha.Captcha;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * 所有Activity的基类：设置布局、绑定 ButterKnife、登记到 AppManager，然后调用 init()
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set to this activity at the start of onCreate, before init runs, and null before then.
     */
    protected Context mContext;
    /**
     * Created on the first getLogger call and tagged with the concrete subclass's simple name.
     */
    private MyLogger logger;

    /** X5 网页全屏播放视频时的视图 */
    private View customView;
    /**
     * A black FrameLayout added to the decor view while a video is full screen; a non-null
     * customView marks that state.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Kept so that hideCustomView can tell the web page the full-screen view is gone.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    //返回xml的布局文件，0 表示不设置
    protected abstract int getLayoutResId();

    //初始化各个控件
    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int layoutResId = getLayoutResId();
        // A zero result skips setContentView, but bind, registration and init still run.
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        //ButterKnife初始化
        ButterKnife.bind(this);
        // Registration happens before init, so a subclass that finishes itself from init is
        // already known to AppManager.
        AppManager.getAppManager().addActivity(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // 旋转等配置变化时不调 finish：重建后的界面沿用同一个 token
        if (!isChangingConfigurations()) {
            AppManager.getAppManager().finishActivity(this);
        }
        // Drops the references to any full-screen video views when the screen goes away; the
        // callback is not invoked here.
        customView = null;
        fullscreenContainer = null;
        customViewCallback = null;
        super.onDestroy();
    }

    public MyLogger getLogger() {
        if (logger == null) {
            logger = MyLogger.getLogger(getClass().getSimpleName());
        }
        return logger;
    }

    /**
     * 未登录提示，确认后进入验证码登录页
     */
    public void showLoginDialog() {
        // Skipped while finishing, because the window is going away and the dialog could not be
        // shown on it.
        if (isFinishing()) {
            return;
        }
        new ConfirmDialog(mContext, "提示", "您还没有登录，请先登录", "去登录", "取消",
                new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void onOptionClick(int id) {
                        // Only the confirm button opens the verification-code login screen; any
                        // other id does nothing here.
                        if (id == R.id.confirm) {
                            AppManager.getAppManager().toActivity(mContext, LoginVerifyCodeActivity.class, null);
                        }
                    }
                }, "custom").show();
    }

    /**
     * 服务（隐私）协议弹框：已登录但服务端还没有记录同意协议的用户，在主页弹出协议框，
     * 同意后由 MainActivity 上报服务端
     */
    public void showServicePop() {
        BaseUserBean userBean = PreferenceUtils.getPrefObject(this, Constant.USER_INFO, BaseUserBean.class);
        // No cached user means there is no prompt; a TRUE flag means the user has already agreed,
        // while a null flag counts as not yet agreed.
        if (userBean == null || Boolean.TRUE.equals(userBean.getSignPrivacyAgreementFlag())) {
            return;
        }
        // Only MainActivity can show the agreement dialog; on any other screen the call does
        // nothing.
        if (this instanceof MainActivity) {
            ((MainActivity) this).showAgreementDialog();
        }
    }

    /**
     * 网易易盾验证码
     */
    public Captcha getCaptcha(Context context) {
        // Each call builds a new Captcha bound to the given context; nothing is cached.
        return new Captcha(context);
    }

    /**
     * X5 网页视频全屏：把视频视图盖在整个窗口上
     */
    public void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one full-screen view is allowed at a time. A second request is turned down at once
        // through its own callback, so the page does not stay waiting in the full-screen state.
        if (customView != null) {
            // 已经在全屏，新的请求直接结束
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }
        // The overlay goes on the decor view, so it covers the whole window, title bar included,
        // and not just the content area.
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        fullscreenContainer = new FrameLayout(this);
        fullscreenContainer.setBackgroundColor(Color.BLACK);
        fullscreenContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(fullscreenContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
        // Hides the status bar while the video fills the window; hideCustomView clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出视频全屏
     */
    public void hideCustomView() {
        if (customView == null) {
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (fullscreenContainer != null) {
            fullscreenContainer.removeAllViews();
            ((ViewGroup) getWindow().getDecorView()).removeView(fullscreenContainer);
        }
        // The callback is copied and every field is cleared before the callback runs, so anything
        // it calls back into sees the non-full-screen state.
        IX5WebChromeClient.CustomViewCallback callback = customViewCallback;
        fullscreenContainer = null;
        customView = null;
        customViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    /**
     * 全屏中的视频视图，不在全屏时为 null
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * 网页加载出错：进度条走到 80 后收起
     */
    public void errorOperation(final HProgressBarLoading progressBar) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Moves the bar to 80 over 1000, then runs the normal finish with loadSuccess false, so
        // the bar fades out without first filling to 100.
        progressBar.setCurProgress(80, 1000, new HProgressBarLoading.OnEndListener() {
            @Override
            public void onEnd() {
                finishOperation(progressBar, false);
            }
        });
    }

    /**
     * 网页加载结束：成功时进度置满，然后渐隐收起并归零，下次加载从头开始
     */
    public void finishOperation(final HProgressBarLoading progressBar, boolean loadSuccess) {
        if (progressBar == null) {
            return;
        }
        getLogger().e("finishOperation loadSuccess: " + loadSuccess);
        if (loadSuccess) {
            progressBar.setNormalProgress(100);
        }
        // Cancelling stops a fade already running, and its end action does not run; only the fade
        // started below resets the bar.
        progressBar.animate().cancel();
        progressBar.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                // Without restoring alpha, the bar would stay transparent the next time it is made
                // visible.
                progressBar.setAlpha(1f);
                progressBar.setNormalProgress(0);
            }
        }).start();
    }
}
