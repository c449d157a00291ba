/*
 * Drives the distribution-agent commission screens of an AgentCommissionPresenter view. It can
 * fetch the commission bill, the withdrawal charge by channel for an amount, the agent's own info,
 * the promotion rules and the list of credited commissions, and it can submit a withdrawal
 * request. Every method follows the same steps: hide the loading indicator, fill a HashMap with
 * request fields, and hand the apiStores call to addSubscription with an ApiCallback. That
 * callback forwards the full BaseResponse on success, or the message on failure, to a success or
 * fail method on the view, one pair for each request. The presenter keeps no state of its own
 * beyond the attached view.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.AgentCommission;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentWithdrawCharge;
import com.example.dooban.interface_view.AgentCommissionView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentCommissionPresenter extends BasePresenter<AgentCommissionView> {

    public AgentCommissionPresenter(AgentCommissionView view) {
        attachView(view);
    }

    //获取分销佣金账单
    public void loadAgentCommissionDataRetrofitRxjava(int page, int rows, String sidx, String sord, long discountAgentId,String arrStatus) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // Of the parameters, only arrStatus goes into the request map.
        map.put("arrStatus", arrStatus);
        addSubscription(apiStores.executeAgentCommissionList(map), new ApiCallback<BaseResponse<List<AgentCommission>>>() {

            @Override
            public void onSuccess(BaseResponse<List<AgentCommission>> model) {

                mvpView.getAgentCommissionDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getAgentCommissionDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }


    //获取可提现额度渠道
    public void loadAgentCommissionWithdrawChargeRetrofitRxjava(BigDecimal withdrawAmount) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // The amount is passed in the map as the same BigDecimal. The response maps a string key
        // to a DiscountAgentWithdrawCharge, and the whole map goes to the view.
        map.put("withdrawAmount", withdrawAmount);
        addSubscription(apiStores.executeAgentCommissionWithdrawCharge(map), new ApiCallback<BaseResponse<Map<String, DiscountAgentWithdrawCharge>>>() {

            @Override
            public void onSuccess(BaseResponse<Map<String, DiscountAgentWithdrawCharge>> model) {

                mvpView.getAgentCommissionChannelDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getAgentCommissionChannelDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //申请分销佣金提现
    public void loadApplyCommissionRetrofitRxjava(long discountAgentId, double withdrawAmount, String collectionType, String discountAgentCommissionIds) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // withdrawAmount is a double here, while the charge lookup above takes a BigDecimal.
        map.put("discountAgentId", discountAgentId);
        map.put("withdrawAmount", withdrawAmount);
        map.put("collectionType", collectionType);
        // The commission id string is added only when it is not null. An empty string is still
        // sent.
        if (discountAgentCommissionIds != null) {
            map.put("discountAgentCommissionIds", discountAgentCommissionIds);
        }
        // The raw BaseResponse type is used, so the view gets no typed payload and reads only the
        // response itself.
        addSubscription(apiStores.executeApplyCommission(map), new ApiCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse model) {

                mvpView.getApplyCommissionSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getApplyCommissionFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //获取我的代理信息
    public void loadAgentInfoRetrofitRxjava() {
        mvpView.hideLoading();
        // The request map stays empty, so no fields are sent for the agent info.
        HashMap<String, Object> map = new HashMap<>();
        addSubscription(apiStores.executeMyAgentInfo(map), new ApiCallback<BaseResponse<DiscountAgent>>() {

            @Override
            public void onSuccess(BaseResponse<DiscountAgent> model) {

                mvpView.getAgentDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getAgentDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //获取推广规则
    public void loadCommissionRuleRetrofitRxjava() {
        mvpView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        // The rules come back as a map of strings to strings, and the presenter passes it to the
        // view without change.
        addSubscription(apiStores.executeCommissionRule(map), new ApiCallback<BaseResponse<Map<String, String>>>() {

            @Override
            public void onSuccess(BaseResponse<Map<String, String>> model) {

                mvpView.getCommissionRuleSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getCommissionRuleFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //获取到账的账单
    public void loadGetCommissionRecordDataRetrofitRxjava(int page, int rows, String sidx, String sord, long discountAgentId) {
        mvpView.hideLoading();
        // Unlike the bill request, this one sends all of its parameters: paging, sorting and the
        // agent id.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("sidx", sidx);
        map.put("sord", sord);
        map.put("discountAgentId", discountAgentId);
        addSubscription(apiStores.executeAgentGetCommissionRecordList(map), new ApiCallback<BaseResponse<List<AgentGetCommissionBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<AgentGetCommissionBean>> model) {

                mvpView.getAgentGetCommissionDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {

                mvpView.getAgentGetCommissionDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
