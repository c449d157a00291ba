/*
 * Turns an RxJava Subscriber into three callbacks. Each item goes to onSuccess. An error is
 * printed and its message is sent to onFailure. Both error and completion end in onFinish, so
 * onFinish runs once whichever way the stream ends.
 */
package com.example.dooban.net;

import rx.Subscriber;

/**
 * 接口回调：每个解析成功的应答都交给 onSuccess（由调用方判断 code），
 * 请求出错（无连接、HTTP 错误、无法解析）以错误信息交给 onFailure；之后都调用 onFinish
 */
public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFailure(e.getMessage());
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
