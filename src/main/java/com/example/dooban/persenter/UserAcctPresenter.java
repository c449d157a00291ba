/*
 * Sends a login request with the caller's map for a UserAcctView, after calling
 * mvpView.hideLoading(). The BaseUserBean reply or the error message goes to the view's
 * getRechargeDataSuccess and getRechargeDataFail methods.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.interface_view.UserAcctView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.Map;

public class UserAcctPresenter extends BasePresenter<UserAcctView> {

    public UserAcctPresenter(UserAcctView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * Uses the same executeLoginPsw call as LoginPresenter, but routes the result to the recharge
     * callbacks.
     */
    public void loadLoginPswRetrofitRxjava(Map map) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeLoginPsw(map),
                new ApiCallback<BaseResponse<BaseUserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseUserBean> model) {
                        mvpView.getRechargeDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getRechargeDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
