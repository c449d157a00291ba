/*
 * Declares six success/failure callback pairs, each success wrapped in BaseResponse and each
 * failure given an error string. The successes receive a TicketLibraryInfor, two Strings, a
 * TieXianMainOrder, a DiscountSettle and a String list.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TicketLibraryInfor;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface BillInfoView extends BaseView {

    void getTicketOcrDataSuccess(BaseResponse<TicketLibraryInfor> bean);

    void getTicketOcrDataFail(String error);

    /**
     * Accept bank and due days both arrive as a BaseResponse of String rather than a parsed type.
     */
    void getAcceptBankDataSuccess(BaseResponse<String> bean);

    void getAcceptBankDataFail(String error);

    void getDueDaysDataSuccess(BaseResponse<String> bean);

    void getDueDaysDataFail(String error);

    void getQuoteBankDataSuccess(BaseResponse<TieXianMainOrder> bean);

    void getQuoteBankDataFail(String error);

    void getDiscountSettleDataSuccess(BaseResponse<DiscountSettle> bean);

    void getDiscountSettleDataFail(String error);

    void getUploadImgDataSuccess(BaseResponse<List<String>> bean);

    void getUploadImgDataFail(String error);

}
