/*
 * Declares six success/failure callback pairs. Each success receives a BaseResponse typed to its
 * payload, and each failure an error string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.CpTieXianMainOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;

import java.util.List;

public interface OrderView extends BaseView {

    void getOrderListDataSuccess(BaseResponse<List<TieXianMainOrder>> bean);

    void getOrderListDataFail(String error);

    /**
     * Unlike getOrderListDataSuccess, whose TieXianMainOrder list sits directly in BaseResponse,
     * this CpTieXianMainOrder list is nested in ResponseContent.
     */
    void getBusOrderListDataSuccess(BaseResponse<ResponseContent<List<CpTieXianMainOrder>>> bean);

    void getBusOrderListDataFail(String error);

    void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> bean);

    void getCheckDiscountDataFail(String error);

    void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> bean);

    void getGetDiscountDataFail(String error);

    /**
     * Receives a CpTieXianMainOrder where getGetDiscountDataSuccess receives a TieXianMainOrder.
     */
    void getGetCpDiscountDataSuccess(BaseResponse<CpTieXianMainOrder> bean);

    void getGetCpDiscountDataFail(String error);

    void getVoucherInfoSuccess(BaseResponse<VoucherInfo> bean);

    void getVoucherInfoFail(String error);

}
