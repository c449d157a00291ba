package com.example.dooban.net;

import com.example.dooban.response.BaseResponse;

import rx.Subscriber;

/**
 * 接口回调：code 为 ACK 的应答交给 onSuccess，其余应答以 message 交给 onFailure，
 * 请求出错以错误信息交给 onFailure；之后都调用 onFinish
 */
public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        if (model instanceof BaseResponse && !ResponseCode.ACK.equals(((BaseResponse<?>) model).getCode())) {
            onFailure(((BaseResponse<?>) model).getMessage());
        } else {
            onSuccess(model);
        }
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
