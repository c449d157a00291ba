/*
 * Declares eight success/failure callback pairs. Four successes receive a TieXianMainOrder, one a
 * Boolean, one a TieXianItemOrder list and two an untyped BaseResponse, while every failure gets
 * an error string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.TieXianItemOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface BankSelectView extends BaseView {

    void getBankConfigDataSuccess(BaseResponse<Boolean> bean);

    void getBankConfigDataFail(String error);

    /**
     * Shares the quote-bank prefix with the next pair, but this success receives a list of
     * TieXianItemOrder while getQuoteBankListSuccess receives a single TieXianMainOrder.
     */
    void getQuoteBankDataSuccess(BaseResponse<List<TieXianItemOrder>> bean);

    void getQuoteBankDataFail(String error);

    void getQuoteBankListSuccess(BaseResponse<TieXianMainOrder> bean);

    void getQuoteBankListFail(String error);

    void getSelectBankDataSuccess(BaseResponse<TieXianMainOrder> bean);

    void getSelectBankDataFail(String error);

    void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> bean);

    void getCheckDiscountDataFail(String error);

    void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> bean);

    void getGetDiscountDataFail(String error);

    void getConfirmDiscountDataSuccess(BaseResponse bean);

    void getConfirmDiscountDataFail(String error);

    void getWantAcctDataSuccess(BaseResponse bean);

    void getWantAcctDataFail(String error);

}
