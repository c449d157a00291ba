/*
 * Declares seven success/failure callback pairs, so implementers handle every request through two
 * entry points. Each success takes a BaseResponse typed to its payload, and each failure takes
 * only an error string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.AgentCommissionRecord;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.CommissionStatBean;
import com.example.dooban.bean.CommissionTypeBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;

import java.util.List;

public interface AgentMainView extends BaseView {

    void getAgentDataSuccess(BaseResponse<DiscountAgent> bean);

    void getAgentDataFail(String error);

    /**
     * Customers, and the orders below, come nested as a ResponseContent list inside BaseResponse,
     * unlike the commission lists, which sit directly in BaseResponse.
     */
    void getCustomerDataSuccess(BaseResponse<ResponseContent<List<DiscountAgentCustomer>>> bean);

    void getCustomerDataFail(String error);

    void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> bean);

    void getOrderDataFail(String error);

    void getAgentCommissionTypeDataSuccess(BaseResponse<List<CommissionTypeBean>> bean);

    void getAgentCommissionTypeDataFail(String error);

    void getCommissionRecordDataSuccess(BaseResponse<List<AgentCommissionRecord>> bean);

    void getCommissionRecordDataFail(String error);

    void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> bean);

    void getAgentGetCommissionDataFail(String error);

    /**
     * Receives a single CommissionStatBean rather than a list.
     */
    void getAgentCommissionStatDataSuccess(BaseResponse<CommissionStatBean> bean);

    void getAgentCommissionStatDataFail(String error);

}
