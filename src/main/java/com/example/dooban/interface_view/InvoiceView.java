/*
 * Declares four success/failure callback pairs. Money records arrive as a MoneyBean list, the
 * invoice money and last address each as an InvoiceBean, and submission as a raw BaseResponse.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.InvoiceBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface InvoiceView extends BaseView {

    void getNotInvoiceMoneyDataSuccess(BaseResponse<List<MoneyBean>> bean);

    void getNotInvoiceMoneyDataFail(String error);

    void getInvoiceMoneyDataSuccess(BaseResponse<InvoiceBean> bean);

    void getInvoiceMoneyDataFail(String error);

    void getLastInvoiceAddressDataSuccess(BaseResponse<InvoiceBean> bean);

    void getLastInvoiceAddressDataFail(String error);

    void submitInvoiceInfoDataSuccess(BaseResponse bean);

    void submitInvoiceInfoDataFail(String error);

}
