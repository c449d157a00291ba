/*
 * Declares five success/failure callback pairs, and every failure receives an error string. The
 * successes receive a DiscountSettle, a DiscountAcctInfo list, a TieXianMainOrder, a
 * DiscountChargeInfor or an untyped BaseResponse.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountChargeInfor;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface CompanySelectView extends BaseView {

    void getDiscountSettleDataSuccess(BaseResponse<DiscountSettle> bean);

    void getDiscountSettleDataFail(String error);

    void getCompanyDataSuccess(BaseResponse<List<DiscountAcctInfo>> bean);

    void getCompanyDataFail(String error);

    void getQuoteBankDataSuccess(BaseResponse<TieXianMainOrder> bean);

    void getQuoteBankDataFail(String error);

    void getOrderChargeDataSuccess(BaseResponse<DiscountChargeInfor> bean);

    void getOrderChargeDataFail(String error);

    /**
     * Raw BaseResponse, so this success carries no declared payload type.
     */
    void getWantAcctDataSuccess(BaseResponse bean);

    void getWantAcctDataFail(String error);

}
