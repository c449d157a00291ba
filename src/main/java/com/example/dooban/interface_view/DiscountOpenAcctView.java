/*
 * Declares eight success/failure callback pairs, and every failure receives an error string. The
 * successes receive bank lists, an uploaded String list, a JdAcctInfo, a Boolean, a String map or
 * a raw BaseResponse.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.BankModel;
import com.example.dooban.bean.JdAcctInfo;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;

import java.util.List;
import java.util.Map;

public interface DiscountOpenAcctView extends BaseView {

    /**
     * The bank list comes as a ResponseContent nested inside BaseResponse.
     */
    void getBankListDataSuccess(BaseResponse<ResponseContent<List<BankModel>>> bean);

    void getBankListDataFail(String error);

    void getUpdateAcctDataSuccess(BaseResponse bean);

    void getUpdateAcctDataFail(String error);

    /**
     * Success also receives an int type that getUploadImgDataFail lacks, so a failure cannot be
     * matched to a type through this interface.
     */
    void getUploadImgDataSuccess(BaseResponse<List<String>> bean, int type);

    void getUploadImgDataFail(String error);

    void getUpdateDiscountAcctSuccess(BaseResponse bean);

    void getUpdateDiscountAcctFail(String error);

    void getAcctRegisterDataSuccess(BaseResponse<JdAcctInfo> bean);

    void getAcctRegisterDataFail(String error);

    void getCheckAcctRegisterDataSuccess(BaseResponse<Boolean> bean);

    void getCheckAcctRegisterDataFail(String error);

    void getSupportBankListDataSuccess(BaseResponse<Map<String, String>> bean);

    void getSupportBankListDataFail(String error);

    void getSubmitAcctInfoDataSuccess(BaseResponse bean);

    void getSubmitAcctInfoDataFail(String error);

}
