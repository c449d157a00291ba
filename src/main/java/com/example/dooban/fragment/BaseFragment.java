/*
 * Base for the app's fragments: it inflates the layout a subclass names, binds it with
 * ButterKnife, hands it to init, and runs initData and initEvent on the first onResume of each
 * view lifetime. The inflated view is cached in a field, so it is inflated once per fragment
 * instance and then reused, rebound and passed to init again whenever the view is recreated.
 * onDestroyView unbinds, detaches the cached view from its parent and resets isFirstLoad, so the
 * next onResume after a recreation calls initData and initEvent again. Subclasses supply
 * getLayoutResId and init, and may override initData and initEvent.
 */
package com.example.dooban.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.dooban.activity.BaseActivity;
import com.example.dooban.util.MyLogger;
import com.trello.rxlifecycle4.components.support.RxFragment;

/**
 * @desc:所有Fragment的基类
 **/
abstract public class BaseFragment extends RxFragment {


    //整个界面的控件都在view中，会findviewbyid
    private View view;
    /**
     * Set on each onCreateView and released in onDestroyView, which therefore needs onCreateView
     * to have run first.
     */
    private Unbinder unbinder;
    //log工具
    private MyLogger logger;
    private String pageName;
    private BaseFragment runFragment;
    /**
     * Stays true until the first onResume after a view is created, and gates initData and
     * initEvent.
     */
    private boolean isFirstLoad = true;
    /**
     * Stays null when the host activity is not a BaseActivity.
     */
    private BaseActivity mBaseActivity;
    protected Context mContext;

    /**
     * 表示该fragment的可见性
     */
    protected boolean isVisible;


    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, so mContext is null before then, and it is never cleared afterwards.
        mContext = getActivity();
        runFragment = this;
        pageName = this.getClass().getSimpleName();
        logger = MyLogger.getLogger(pageName);
    }

    /**
     * Creates the logger if onCreate has not set it yet; in that case pageName is still null.
     */
    public MyLogger getLogger() {
        if (this.logger == null) {
            this.logger = MyLogger.getLogger(this.pageName);
        }

        return this.logger;
    }

    //返回xml的布局文件
    protected abstract int getLayoutResId();

    //初始化各个控件
    protected abstract void init(View pView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the cached view when the view is recreated instead of inflating again.
        // onDestroyView removed it from its old parent, so the fragment manager can attach it
        // again.
        if (view == null) {
            view = inflater.inflate(getLayoutResId(), container, false);
        }
        //ButterKnife初始化
        unbinder = ButterKnife.bind(this, view);
        // init runs on every onCreateView, including with the reused view, so it must tolerate
        // running again on widgets it already set up.
        init(view);
        return view;
    }

    public Context getmContext() {
        return mContext;
    }



    public BaseActivity getmBaseActivity() {
        return mBaseActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //重新进入后，又需要初始化
        isFirstLoad = true;
        //注销ButterKnife
        unbinder.unbind();
        if (runFragment == this) {
            runFragment = null;
        }
        // Detaches the cached view so it can be attached again when onCreateView returns it next
        // time.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            logger.e(pageName + " onDestroyView");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        runFragment = this;
        pageName = this.getClass().getSimpleName();
        logger.e("runFragment: " + pageName);
        // A pause and resume alone do not rerun these calls; only the reset in onDestroyView does.
        if (isFirstLoad) {
            // 第一次加载
            logger.e(pageName + " - onResume - 第一次加载");
            initData();
            initEvent();
            isFirstLoad = false;
        }
    }

    //初始化数据
    protected void initData() {
        logger.e(pageName + " - initData - 初始化数据");
    }

    //初始化事件
    protected void initEvent() {
        logger.e(pageName + " - initEvent - 初始化事件");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
