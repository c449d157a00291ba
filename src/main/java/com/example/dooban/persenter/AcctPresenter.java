/*
 * Loads account data for an AcctView: a page of money records and the user's info. Each method
 * hides the view's loading indicator, builds a request map, and passes the apiStores call with an
 * ApiCallback to addSubscription. The callback sends the whole BaseResponse to the view's matching
 * success method, or the message to its fail method. Neither method does anything when the request
 * finishes.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.interface_view.AcctView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcctPresenter extends BasePresenter<AcctView> {

    /**
     * The view is attached here, and every load method then reports to mvpView.
     */
    public AcctPresenter(AcctView view) {
        attachView(view);
    }

    //获取消费记录
    public void loadMoneyRecordsDataRetrofitRxjava(int page, int rows, String userId, String sidx, String sord, String consumeType) {
        // hideLoading is called before the request is sent, not when it returns.
        mvpView.hideLoading();
        // The map carries paging and sorting together: page and rows choose the slice, and sidx
        // and sord choose the sort field and direction.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("userId", userId);
        map.put("sidx", sidx);
        map.put("sord", sord);
        // consumeType is optional, and it is left out of the map when StringUtil.empty reports it
        // empty, so the request is not narrowed by consume type.
        if (!StringUtil.empty(consumeType))
            map.put("consumeType", consumeType);
        // addSubscription takes both the request and its callback, so the outcome reaches the view
        // only through the callbacks below.
        addSubscription(apiStores.executePayMoneyRecords(map), new ApiCallback<BaseResponse<List<MoneyBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<MoneyBean>> model) {

                mvpView.getMoneyRecordsDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getMoneyRecordsDataFail(msg);
            }

            // No cleanup is needed here, because onSuccess and onFailure each already notify the
            // view.
            @Override
            public void onFinish() {

            }
        });

    }

    //获取用户信息
    public void loadUserDataRetrofitRxjava(String userId) {
        mvpView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        addSubscription(apiStores.executeGetUserInfo(map), new ApiCallback<BaseResponse<BaseUserBean>>() {

            @Override
            public void onSuccess(BaseResponse<BaseUserBean> model) {

                mvpView.getUserDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getUserDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
