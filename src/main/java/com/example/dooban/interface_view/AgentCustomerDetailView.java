/*
 * Declares four callback pairs covering orders, an agent customer record, a DiscountAcctInfo list
 * and an update. Orders arrive wrapped twice, as a ResponseContent list inside a BaseResponse.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;

import java.util.List;

public interface AgentCustomerDetailView extends BaseView {

    void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> bean);

    void getOrderDataFail(String error);

    void getAgentCustomerDetailSuccess(BaseResponse<DiscountAgentCustomer> bean);

    void getAgentCustomerDetailFail(String error);

    void getAcctDataSuccess(BaseResponse<List<DiscountAcctInfo>> bean);

    void getAcctDataFail(String error);

    /**
     * Raw BaseResponse, so the update result carries no declared payload type.
     */
    void updateAgentCustomerSuccess(BaseResponse bean);

    void updateAgentCustomerFail(String error);

}
