/*
 * Backs the agent's customer detail view with four requests: the customer's discount accounts,
 * their orders, their details, and an update to their remark. Each method hides the loading
 * indicator, builds a request map, and subscribes to the apiStores call through addSubscription.
 * The ApiCallback then passes the BaseResponse or the failure message to the view method that
 * matches that request. The sort order is fixed inside the presenter for the account list and the
 * order list.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.interface_view.AgentCustomerDetailView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentCustomerDetailPresenter extends BasePresenter<AgentCustomerDetailView> {

    public AgentCustomerDetailPresenter(AgentCustomerDetailView view) {
        attachView(view);
    }

    public void loadAcctDataRetrofitRxjava(String userId) {
        mvpView.hideLoading();
        // This map is typed String to String, unlike the Object maps in the other methods, so the
        // user id is passed as a string.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Accounts are always sorted by createTime, newest first, and the caller cannot change
        // this.
        map.put("sord", "desc");
        map.put("sidx", "createTime");
        addSubscription(apiStores.loadDiscountAcctData(map), new ApiCallback<BaseResponse<List<DiscountAcctInfo>>>() {

            @Override
            public void onSuccess(BaseResponse<List<DiscountAcctInfo>> model) {

                mvpView.getAcctDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getAcctDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //获取代理客户账单
    public void loadOrderListDataRetrofitRxjava(int page, int rows, long discountAgentId, Long userId) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("discountAgentId", discountAgentId);
        // userId is a boxed Long and may be null. HashMap accepts a null value, so it is put into
        // the map as it is.
        map.put("userId", userId);
        // Orders are sorted by updateTime, newest first. Each order page comes wrapped in a
        // ResponseContent inside the BaseResponse.
        map.put("sidx", "updateTime");
        map.put("sord", "desc");
        addSubscription(apiStores.executeDiscountAgentOrderList(map), new ApiCallback<BaseResponse<ResponseContent<List<OrderBean>>>>() {

            @Override
            public void onSuccess(BaseResponse<ResponseContent<List<OrderBean>>> model) {

                mvpView.getOrderDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getOrderDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //更新代理客户备注
    public void loadUpdateAgentCustomerDataRetrofitRxjava(Long userId, String remark) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The remark is put in exactly as given, so an empty or null remark is sent too.
        map.put("remark", remark);
        addSubscription(apiStores.executeUpdateAgentCustomerInfo(map), new ApiCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse model) {

                mvpView.updateAgentCustomerSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.updateAgentCustomerFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //获取代理客户详情
    public void loadAgentCustomerDetailRetrofitRxjava(Long userId) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // The customer is looked up by userId alone, with no agent id.
        map.put("userId", userId);

        addSubscription(apiStores.executeAgentCustomerDetail(map), new ApiCallback<BaseResponse<DiscountAgentCustomer>>() {

            @Override
            public void onSuccess(BaseResponse<DiscountAgentCustomer> model) {

                mvpView.getAgentCustomerDetailSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getAgentCustomerDetailFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
