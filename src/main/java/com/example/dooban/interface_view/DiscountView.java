/*
 * Declares five success/failure callback pairs. Each success receives a typed or raw BaseResponse,
 * and each failure an error string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountChargeInfor;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface DiscountView extends BaseView {

    /**
     * Only this success adds a String tag passed alongside the result. getCompanyDataFail has no
     * tag, so failures cannot be told apart by it.
     */
    void getCompanyDataSuccess(BaseResponse<List<DiscountAcctInfo>> bean,String tag);

    void getCompanyDataFail(String error);

    void getDiscountSettleDataSuccess(BaseResponse<DiscountSettle> bean);

    void getDiscountSettleDataFail(String error);

    void getOrderChargeDataSuccess(BaseResponse<DiscountChargeInfor> bean);

    void getOrderChargeDataFail(String error);

    void getWantAcctDataSuccess(BaseResponse bean);

    void getWantAcctDataFail(String error);

    void getVoucherInfoSuccess(BaseResponse<VoucherInfo> bean);

    void getVoucherInfoFail(String error);

}
