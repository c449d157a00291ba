/*
 * MVP presenter base that holds the attached view and an ApiStores proxy. Each request Observable
 * runs on the io scheduler and delivers its results on the Android main thread. All subscriptions
 * share one CompositeSubscription, so detachView cancels every pending request together.
 */
package com.example.dooban.persenter;

import com.example.dooban.net.ApiCallback;
import com.example.dooban.net.ApiStores;
import com.example.dooban.net.RetrofitClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：持有 view 与接口，请求在 io 线程执行，结果回到主线程
 */
public class BasePresenter<V> {

    public V mvpView;
    protected ApiStores apiStores;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        // The Retrofit proxy is built on attach, so attachView must come before any request that
        // uses apiStores.
        apiStores = RetrofitClient.retrofit().create(ApiStores.class);
    }

    public void detachView() {
        this.mvpView = null;
        // Unsubscribing stops pending requests from calling back into the view that was just
        // cleared.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public <M> void addSubscription(Observable<M> observable, ApiCallback<M> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
