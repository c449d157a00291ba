/*
 * Handles the bank selection step of a discount order. The load methods fetch quote results and a
 * quote bank list, request a fee account, send the selected bank for an order, fetch, check and
 * confirm the discount for an order, and read one bank's configuration. Each sends one apiStores
 * request through addSubscription and passes the reply or the failure message to the
 * BankSelectView method for that request. Some take the caller's map unchanged, some build a map,
 * and the per-order ones pass the order id straight to the request. Nothing is stored between
 * calls, so the caller decides the order of the steps.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.TieXianItemOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.interface_view.BankSelectView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankSelectPresenter extends BasePresenter<BankSelectView> {

    public BankSelectPresenter(BankSelectView mvpView) {
        attachView(mvpView);
    }

    //加载报价结果
    public void loadQuoteBankDataRetrofitRxjava(Map<String, Object> paramsMap) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeQuoteDataList(paramsMap), new ApiCallback<BaseResponse<List<TieXianItemOrder>>>() {
            @Override
            public void onSuccess(BaseResponse<List<TieXianItemOrder>> model) {
                //请求成功回调
                mvpView.getQuoteBankDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getQuoteBankDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //加载报价银行列表
    public void loadQuoteBankListRetrofitRxjava(Map<String, Object> paramsMap) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeQuoteBankList(paramsMap), new ApiCallback<BaseResponse<TieXianMainOrder>>() {
            @Override
            public void onSuccess(BaseResponse<TieXianMainOrder> model) {
                //请求成功回调
                mvpView.getQuoteBankListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getQuoteBankListFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //凑费用账户
    public void loadWantAcctRetrofitRxjava(String userId) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // Long.valueOf throws NumberFormatException for a null or non-numeric userId. The method
        // then stops before any request is queued, and neither view callback runs.
        paramsMap.put("userId", Long.valueOf(userId));
        // purpose and channel are fixed constants.
        // CompanySelectPresenter.loadWantAcctRetrofitRxjava builds the same three keys.
        paramsMap.put("purpose", "discount");
        paramsMap.put("channel", "jd");
        // The callback uses a raw BaseResponse with no payload type, so the view receives the
        // reply untyped.
        addSubscription(apiStores.executeWantAcct(paramsMap), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                //请求成功回调
                mvpView.getWantAcctDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getWantAcctDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //选择银行
    public void loadSelectBankRetrofitRxjava(Long orderId,Long syncOrderId) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // Only syncOrderId goes into the map. orderId is passed to executeSelectBank as a separate
        // argument.
        paramsMap.put("syncOrderId",syncOrderId);
        addSubscription(apiStores.executeSelectBank(orderId,paramsMap), new ApiCallback<BaseResponse<TieXianMainOrder>>() {
            @Override
            public void onSuccess(BaseResponse<TieXianMainOrder> model) {
                //请求成功回调
                mvpView.getSelectBankDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getSelectBankDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //获取贴现凭证
    public void loadGetDiscountRetrofitRxjava(Long orderId) {
        mvpView.hideLoading();
        // No map is built here; the order id is the only input.
        addSubscription(apiStores.executeGetDiscountOrder(orderId), new ApiCallback<BaseResponse<TieXianMainOrder>>() {
            @Override
            public void onSuccess(BaseResponse<TieXianMainOrder> model) {
                //请求成功回调
                mvpView.getGetDiscountDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getGetDiscountDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //查询贴现凭证状态
    public void loadCheckDiscountRetrofitRxjava(Long orderId) {
        mvpView.hideLoading();
        // The request is shaped like the fetch above, but the reply goes to the check callbacks.
        addSubscription(apiStores.executeCheckDiscount(orderId), new ApiCallback<BaseResponse<TieXianMainOrder>>() {
            @Override
            public void onSuccess(BaseResponse<TieXianMainOrder> model) {
                //请求成功回调
                mvpView.getCheckDiscountDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getCheckDiscountDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //通知贴现成功
    public void loadConfirmDiscountRetrofitRxjava(Long orderId) {
        mvpView.hideLoading();
        // Like the fee account call, this uses a raw BaseResponse, so the view gets the reply
        // untyped.
        addSubscription(apiStores.executeConfirmDiscount(orderId), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                //请求成功回调
                mvpView.getConfirmDiscountDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getConfirmDiscountDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //获取银行配置信息
    public void loadBankConfigRetrofitRxjava(String discountChannel,String bankCode,String operationCode) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // The three codes are put as given. HashMap keeps null values, so a null code is stored as
        // a null entry.
        paramsMap.put("discountChannel",discountChannel);
        paramsMap.put("bankCode",bankCode);
        paramsMap.put("operationCode",operationCode);
        addSubscription(apiStores.executeBankConfigInfo(paramsMap), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                //请求成功回调
                mvpView.getBankConfigDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getBankConfigDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }
}
