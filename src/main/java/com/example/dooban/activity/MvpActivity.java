/*
 * Base activity for screens with a presenter. It creates the presenter through the subclass's
 * createPresenter after the parent onCreate returns, and detaches the presenter from its view in
 * onDestroy.
 */
package com.example.dooban.activity;

import android.os.Bundle;

import com.example.dooban.persenter.BasePresenter;
import com.example.dooban.util.MyLogger;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    private MyLogger logger = MyLogger.getLogger("MvpActivity");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.error("MvpActivity onCreate");

        mvpPresenter = createPresenter();
    }

    @Override
    protected int getLayoutResId() {
        // Default of 0. Every subclass shown here overrides this with a real layout.
        return 0;
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against createPresenter having returned null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
