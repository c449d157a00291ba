/*
 * Declares seven success/failure callback pairs, and every failure receives an error string. Only
 * two successes declare a payload, a DiscountAcctInfo list and a Boolean; the other five take a
 * raw BaseResponse.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface DiscountAcctView extends BaseView {

    void getDataSuccess(BaseResponse<List<DiscountAcctInfo>> bean);

    void getDataFail(String error);

    void getSendIdentifyDataSuccess(BaseResponse bean);

    void getSendIdentifyDataFail(String error);

    void getUpdateAcctDataSuccess(BaseResponse bean);

    void getUpdateAcctDataFail(String error);

    void getIsAgentCustomerSuccess(BaseResponse<Boolean> bean);

    void getIsAgentCustomerFail(String error);

    void getCpApplyDataSuccess(BaseResponse bean);

    void getCpApplyDataFail(String error);

    void getApplyHuaRunDataSuccess(BaseResponse bean);

    void getApplyHuaRunDataFail(String error);

    void getAppointSignBankSuccess(BaseResponse bean);

    void getAppointSignBankFail(String error);

}
