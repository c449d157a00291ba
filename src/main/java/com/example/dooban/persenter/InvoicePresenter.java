/*
 * Serves the invoice screens: the invoiced amount with its invoice list, the not-yet-invoiced
 * consumption records, the last mailing address used, and the submission of a new invoice. Each
 * method builds a parameter map, passes it with an ApiCallback to addSubscription, and returns.
 * The InvoiceView later receives the typed result or the error message. The two submit methods
 * differ in scope: one sends the amount and the chosen consumption record ids, the other sends
 * neither, and both report through the same submit callbacks on the view. The constructor must run
 * first so that mvpView is set.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.InvoiceBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.interface_view.InvoiceView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoicePresenter extends BasePresenter<InvoiceView> {
    public InvoicePresenter(InvoiceView baseView) {
        attachView(baseView);
    }

    /**
     * 已开发票金额和发票列表接口
     *
     * @param page     第几页
     * @param rows     每页行数
     * @param userId   用户Id
     * @param status   状态，为空时不传
     * @param sidx     排序字段
     * @param sord     排序方式
     */
    public void loadInvoiceMoneyDataRetrofitRxjava(int page, int rows,String userId, String status, String sidx, String sord ) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // page, rows, userId, sidx and sord are put even when null or zero; only status is
        // dropped, and only when StringUtil.empty reports it empty.
        map.put("page", page);
        map.put("rows", rows);
        map.put("userId", userId);
        if (!StringUtil.empty(status)) {
            map.put("status", status);
        }
        map.put("sidx", sidx);
        map.put("sord", sord);

        // The amount and the list come back together in one InvoiceBean.
        addSubscription(apiStores.executeInvoiceMoney(map), new ApiCallback<BaseResponse<InvoiceBean>>() {
            @Override
            public void onSuccess(BaseResponse<InvoiceBean> model) {
                mvpView.getInvoiceMoneyDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getInvoiceMoneyDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 未开发票金额接口
     *
     * @param page 第几页
     * @param rows 每页行数
     * @param userId 用户Id
     * @param sidx 排序字段
     * @param sord 排序方式
     */
    public void loadNotInvoiceMoneyDataRetrofitRxjava(int page, int rows, String userId, String sidx, String sord) {
        mvpView.hideLoading();
        // No status filter applies here; the paging and sort keys match those of the invoiced
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("userId", userId);
        map.put("sidx", sidx);
        map.put("sord", sord);

        // Unlike the invoiced request, the result is a plain list of MoneyBean with no wrapper
        // bean.
        addSubscription(apiStores.executeNotInvoiceMoney(map), new ApiCallback<BaseResponse<List<MoneyBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MoneyBean>> model) {
                mvpView.getNotInvoiceMoneyDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getNotInvoiceMoneyDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 最后一次的开票地址接口
     */
    public void loadInvoiceAddressDataRetrofitRxjava() {
        mvpView.hideLoading();
        // The request takes no parameters, so an empty map is sent; the address comes back in an
        // InvoiceBean.
        HashMap<String, Object> map = new HashMap<>();

        addSubscription(apiStores.executeLastInvoiceAddress(map), new ApiCallback<BaseResponse<InvoiceBean>>() {
            @Override
            public void onSuccess(BaseResponse<InvoiceBean> model) {
                mvpView.getLastInvoiceAddressDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getLastInvoiceAddressDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 提交发票接口（按所选消费记录提交）
     *
     * @param amount           发票金额
     * @param companyName      公司名称
     * @param certNum          证件号
     * @param receiverName     收件人
     * @param receiverPhone    收件人电话
     * @param receiverProvince 收件省份
     * @param receiverCity     收件城市
     * @param receiverCounty   收件区县
     * @param receiverAddress  详细地址
     * @param remark           备注
     * @param consumeIds       消费记录Id
     */
    public void loadSubmitInvoiceInfoDataRetrofitRxjava(double amount, String companyName,
                                                        String certNum, String receiverName,
                                                        String receiverPhone, String receiverProvince,
                                                        String receiverCity, String receiverCounty,
                                                        String receiverAddress, String remark,
                                                        String consumeIds) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // Every address field is put as given, null or blank values included, since none is
        // checked here.
        map.put("companyName", companyName);
        map.put("certNum", certNum);
        map.put("receiverName", receiverName);
        map.put("receiverPhone", receiverPhone);
        map.put("receiverProvince", receiverProvince);
        map.put("receiverCity", receiverCity);
        map.put("receiverCounty", receiverCounty);
        map.put("receiverAddress", receiverAddress);
        map.put("remark", remark);
        // amount is boxed to a Double, and consumeIds is sent as one string, exactly as the caller
        // passed it.
        map.put("amount", amount);
        map.put("consumeIds", consumeIds);

        // Success and failure go to submitInvoiceInfoDataSuccess and submitInvoiceInfoDataFail,
        // the same pair the all-consumption submit uses.
        addSubscription(apiStores.executeSubmitInvoiceInfo(map), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                mvpView.submitInvoiceInfoDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.submitInvoiceInfoDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }



    /**
     * 提交发票接口（全部消费提交）
     *
     * @param amount           发票金额（不随请求发送）
     * @param companyName      公司名称
     * @param certNum          证件号
     * @param receiverName     收件人
     * @param receiverPhone    收件人电话
     * @param receiverProvince 收件省份
     * @param receiverCity     收件城市
     * @param receiverCounty   收件区县
     * @param receiverAddress  详细地址
     * @param remark           备注
     */
    public void loadSubmitAllInvoiceInfoDataRetrofitRxjava(double amount, String companyName,
                                                           String certNum, String receiverName,
                                                           String receiverPhone, String receiverProvince,
                                                           String receiverCity, String receiverCounty,
                                                           String receiverAddress, String remark) {
        mvpView.hideLoading();
        // Puts the same address fields as the selected-records submit, but amount and consumeIds
        // are absent, so the amount argument has no effect on the request.
        Map<String, Object> map = new HashMap<>();
        map.put("companyName", companyName);
        map.put("certNum", certNum);
        map.put("receiverName", receiverName);
        map.put("receiverPhone", receiverPhone);
        map.put("receiverProvince", receiverProvince);
        map.put("receiverCity", receiverCity);
        map.put("receiverCounty", receiverCounty);
        map.put("receiverAddress", receiverAddress);
        map.put("remark", remark);

        // Because this submit reports to the shared submit callbacks, the view cannot tell from
        // the callback alone which of the two submits finished.
        addSubscription(apiStores.executeSubmitAllInvoiceInfo(map), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                mvpView.submitInvoiceInfoDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.submitInvoiceInfoDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
