/*
 * Binds a user to an agent as a customer by sending the user id, invite type and invite code in
 * one request, then reports the outcome to an AgentCustomerRegisterView. The request goes through
 * addSubscription with an ApiCallback, which passes the BaseResponse to the view's bind-success
 * method or the message to its bind-fail method.
 */
package com.example.dooban.persenter;

import com.example.dooban.interface_view.AgentCustomerRegisterView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class AgentCustomerRegisterPresenter extends BasePresenter<AgentCustomerRegisterView> {

    public AgentCustomerRegisterPresenter(AgentCustomerRegisterView view) {
        attachView(view);
    }

    //绑定客户代理关系
    public void loadAgentCustomerBindRetrofitRxjava(long userId, String inviteType, String inviteCode) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // All three fields are always put in the map, even when inviteType or inviteCode is null
        // or empty, so checking their values is left to the caller or the server.
        map.put("userId", userId);
        map.put("inviteType", inviteType);
        map.put("inviteCode", inviteCode);
        addSubscription(apiStores.executeAgentCustomerBind(map), new ApiCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse model) {

                mvpView.getAgentCustomerBindSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getAgentCustomerBindFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

}
