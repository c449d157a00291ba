/*
 * Connects the agent screen to the agent API. Each public load method builds a parameter map,
 * passes the matching apiStores request and an ApiCallback to addSubscription, and that callback
 * sends the reply to one success method or one fail method on AgentMainView. The class has no
 * fields of its own. Its methods only read mvpView and apiStores from the base presenter and keep
 * nothing between calls. Each call hides the view's loading indicator before it queues the
 * request, and every onFinish is empty, so nothing more happens when a request ends.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.AgentCommissionRecord;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.CommissionStatBean;
import com.example.dooban.bean.CommissionTypeBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.interface_view.AgentMainView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentMainPresenter extends BasePresenter<AgentMainView> {

    /**
     * Hands the view to attachView. Nothing is requested here; a request starts only when a load
     * method is called.
     */
    public AgentMainPresenter(AgentMainView agentView) {
        attachView(agentView);
    }

    //获取贴现代理基本信息
    public void loadAgentInfoRetrofitRxjava() {
        // The loading indicator is hidden before the request is queued, not when the request
        // completes, because onFinish below does nothing.
        mvpView.hideLoading();
        // The agent info request takes no parameters, so an empty map is sent.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // The presenter does not read the BaseResponse. The whole wrapper goes to the view, which
        // does any checking of the payload.
        addSubscription(apiStores.executeMyAgentInfo(paramsMap), new ApiCallback<BaseResponse<DiscountAgent>>() {
            @Override
            public void onSuccess(BaseResponse<DiscountAgent> model) {
                //请求成功回调
                mvpView.getAgentDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getAgentDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //客户列表数据加载
    public void loadCustomerDataRetrofitRxjava(int page, int perpage, String sidx, String sord, long discountAgentId) {
        mvpView.hideLoading();
        // perpage is sent under the key rows. For example, page 2 with perpage 20 gives page=2 and
        // rows=20, plus the caller's sidx and sord.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("rows", perpage);
        // HashMap accepts null values, so a null sidx or sord is stored as a null entry rather
        // than rejected.
        paramsMap.put("sidx", sidx);
        paramsMap.put("sord", sord);
        // This list comes inside a ResponseContent wrapper. The commission record list below comes
        // as a bare List inside BaseResponse.
        addSubscription(apiStores.executeAgentCustomerList(paramsMap), new ApiCallback<BaseResponse<ResponseContent<List<DiscountAgentCustomer>>>>() {
            @Override
            public void onSuccess(BaseResponse<ResponseContent<List<DiscountAgentCustomer>>> model) {
                //请求成功回调
                mvpView.getCustomerDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getCustomerDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //佣金交易记录列表
    public void loadCommissionRecordDataRetrofitRxjava(int page, int perpage, String sidx, String sord, long discountAgentId) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("rows", perpage);
        paramsMap.put("sidx", sidx);
        paramsMap.put("sord", sord);
        // discountAgentId is a primitive long boxed into the map, so the key is always present,
        // even when its value is 0.
        paramsMap.put("discountAgentId", discountAgentId);
        addSubscription(apiStores.executeAgentCommissionRecordList(paramsMap), new ApiCallback<BaseResponse<List<AgentCommissionRecord>>>() {
            @Override
            public void onSuccess(BaseResponse<List<AgentCommissionRecord>> model) {
                //请求成功回调
                mvpView.getCommissionRecordDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getCommissionRecordDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //贴现单列表数据加载
    public void loadOrderListDataRetrofitRxjava(int page, int perpage, long discountAgentId) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("rows", perpage);
        // The sort is fixed here to updateTime descending, and the caller cannot change it. Only
        // page, rows and the agent id vary.
        paramsMap.put("sidx", "updateTime");
        paramsMap.put("sord", "desc");
        paramsMap.put("discountAgentId", discountAgentId);
        addSubscription(apiStores.executeDiscountAgentOrderList(paramsMap), new ApiCallback<BaseResponse<ResponseContent<List<OrderBean>>>>() {
            @Override
            public void onSuccess(BaseResponse<ResponseContent<List<OrderBean>>> model) {
                //请求成功回调
                mvpView.getOrderDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getOrderDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //获取佣金列表
    public void loadGetCommissionRecordDataRetrofitRxjava(int page, int perpage, String type, String sidx, String sord, long discountAgentId) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("rows", perpage);
        // type is put as given, null included, alongside the same paging, sort and agent keys as
        // the commission record list.
        paramsMap.put("type", type);
        paramsMap.put("sidx", sidx);
        paramsMap.put("sord", sord);
        paramsMap.put("discountAgentId", discountAgentId);
        // The payload is a bare List of AgentGetCommissionBean with no ResponseContent wrapper,
        // and it goes to its own pair of view callbacks.
        addSubscription(apiStores.executeAgentGetCommissionRecordList(paramsMap), new ApiCallback<BaseResponse<List<AgentGetCommissionBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<AgentGetCommissionBean>> model) {
                //请求成功回调
                mvpView.getAgentGetCommissionDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getAgentGetCommissionDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //获取佣金统计
    public void loadCommissionStatDataRetrofitRxjava(long discountAgentId) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // Only the agent id is sent. The reply holds one CommissionStatBean rather than a list.
        paramsMap.put("discountAgentId",discountAgentId);
        addSubscription(apiStores.executeAgentCommissionStatData(paramsMap), new ApiCallback<BaseResponse<CommissionStatBean>>() {
            @Override
            public void onSuccess(BaseResponse<CommissionStatBean> model) {
                //请求成功回调
                mvpView.getAgentCommissionStatDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getAgentCommissionStatDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //佣金活动列表查询
    public void loadCommissionTypeListDataRetrofitRxjava() {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // The dictionary id is a fixed constant, which is why this method takes no arguments.
        paramsMap.put("dictId", "commissionActivityType");
        addSubscription(apiStores.executeAgentCommissionTypeList(paramsMap), new ApiCallback<BaseResponse<List<CommissionTypeBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CommissionTypeBean>> model) {
                //请求成功回调
                mvpView.getAgentCommissionTypeDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getAgentCommissionTypeDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }


}
