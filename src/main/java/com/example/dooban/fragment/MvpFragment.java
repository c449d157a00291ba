/*
 * Base class for fragments that pair with a presenter. A subclass supplies the presenter through
 * createPresenter, which runs each time the view is created, and the presenter is detached when
 * the view is destroyed.
 */
package com.example.dooban.fragment;

import android.os.Bundle;
import android.view.View;

import com.example.dooban.persenter.BasePresenter;
import com.example.dooban.util.MyLogger;

public  abstract class MvpFragment<P extends BasePresenter> extends BaseFragment{
    protected P mvpPresenter;
    MyLogger logger = MyLogger.getLogger("MvpFragment");

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvpPresenter = createPresenter();
        logger.error("MvpFragment onCreate: "+getClass().getSimpleName());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is checked for null, since it stays null if the view was never created.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    protected abstract P createPresenter();
}
