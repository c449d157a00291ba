/*
 * Declares six success/failure callback pairs for agent commission data. Each success receives a
 * BaseResponse typed to its payload, which may be a list, a DiscountAgent or a String-keyed map.
 * Each failure receives only an error string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.AgentCommission;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentWithdrawCharge;
import com.example.dooban.response.BaseResponse;

import java.util.List;
import java.util.Map;

public interface AgentCommissionView extends BaseView {

    void getAgentCommissionDataSuccess(BaseResponse<List<AgentCommission>> bean);

    void getAgentCommissionDataFail(String error);

    /**
     * Uses the raw BaseResponse type, so this result declares no payload type.
     */
    void getApplyCommissionSuccess(BaseResponse bean);

    void getApplyCommissionFail(String error);

    void getAgentDataSuccess(BaseResponse<DiscountAgent> bean);

    void getAgentDataFail(String error);

    void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> bean);

    void getAgentGetCommissionDataFail(String error);

    void getAgentCommissionChannelDataSuccess(BaseResponse<Map<String, DiscountAgentWithdrawCharge>> bean);

    void getAgentCommissionChannelDataFail(String error);

    void getCommissionRuleSuccess(BaseResponse<Map<String,String>> bean);

    void getCommissionRuleFail(String error);

}
