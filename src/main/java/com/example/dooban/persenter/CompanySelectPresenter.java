/*
 * Supports the company selection step of a discount. It lists a user's discount accounts or
 * companies, fetches the charge for a bill amount, requests a fee account, loads the discount
 * settle data, and submits a bill with a chosen account to get a quote order. Each method sends
 * one apiStores request through addSubscription and passes the reply or failure message to a
 * CompanySelectView callback. Both list methods report through the same getCompanyData callbacks,
 * so the callback alone does not show which request produced a result. For the submit method, the
 * caller supplies the chosen account id and a filled TicketDiscountInfor.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountChargeInfor;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TicketDiscountInfor;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.interface_view.CompanySelectView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanySelectPresenter extends BasePresenter<CompanySelectView> {

    public CompanySelectPresenter(CompanySelectView mvpView) {
        attachView(mvpView);
    }

    //获取贴现公司信息列表
    public void loadAcctDataRetrofitRxjava(String userId, String discountAcctStatus) {
        mvpView.hideLoading();
        // This map is String-valued. The sort is fixed to createTime descending, and status is put
        // even when null, because HashMap allows null values.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("sord", "desc");
        paramsMap.put("sidx", "createTime");
        paramsMap.put("status",discountAcctStatus);
        addSubscription(apiStores.loadDiscountAcctData(paramsMap), new ApiCallback<BaseResponse<List<DiscountAcctInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DiscountAcctInfo>> model) {
                //请求成功回调
                mvpView.getCompanyDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getCompanyDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //获取贴现公司信息列表
    public void loadCompanyDataRetrofitRxjava(String userId, String bankStatus) {
        mvpView.hideLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        // bankStatus is added only when StringUtil.empty does not report it as empty. Otherwise
        // the key is left out of the map instead of being sent blank.
        if (!StringUtil.empty(bankStatus)) {
            paramsMap.put("bankStatus", bankStatus);
        }
        // This is a different request from loadAcctDataRetrofitRxjava, but its reply goes to the
        // same company callbacks.
        addSubscription(apiStores.executeCompanyData(paramsMap), new ApiCallback<BaseResponse<List<DiscountAcctInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DiscountAcctInfo>> model) {
                //请求成功回调
                mvpView.getCompanyDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getCompanyDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //获取贴现佣金
    public void loadOrderChargeRetrofitRxjava(String userId, BigDecimal billAmount) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // Long.valueOf throws NumberFormatException for a null or non-numeric userId, and the
        // method stops before any request is queued. For userId "1024", the map gets the Long
        // 1024.
        paramsMap.put("userId", Long.valueOf(userId));
        // The caller's BigDecimal is put as it is, scale included, with no rounding or checking
        // here.
        paramsMap.put("billAmount", billAmount);
        addSubscription(apiStores.executeOrderCharge(paramsMap), new ApiCallback<BaseResponse<DiscountChargeInfor>>() {
            @Override
            public void onSuccess(BaseResponse<DiscountChargeInfor> model) {
                //请求成功回调
                mvpView.getOrderChargeDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getOrderChargeDataFail(msg);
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
        // This is the same map as BankSelectPresenter.loadWantAcctRetrofitRxjava: the numeric
        // userId plus the fixed purpose and channel values.
        paramsMap.put("userId", Long.valueOf(userId));
        paramsMap.put("purpose", "discount");
        paramsMap.put("channel", "jd");
        // A raw BaseResponse is used, so the view gets this reply without a payload type.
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

    //加载贴现额度
    public void loadDiscountSettleRetrofitRxjava(String userId) {
        mvpView.hideLoading();
        Map<String, String> paramsMap = new HashMap<>();
        // The user id stays a String in a String map here, unlike the charge and fee account calls
        // above.
        paramsMap.put("userId", userId);
        addSubscription(apiStores.executeDiscountSettle(paramsMap), new ApiCallback<BaseResponse<DiscountSettle>>() {
            @Override
            public void onSuccess(BaseResponse<DiscountSettle> model) {
                //请求成功回调
                mvpView.getDiscountSettleDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getDiscountSettleDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //贴现单提交，加载报价结果
    public void loadQuoteBankRetrofitRxjava(String userId, long acctId, TicketDiscountInfor ticketInfor) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // userId is put as a String here, while loadOrderChargeRetrofitRxjava and
        // loadWantAcctRetrofitRxjava convert it to Long.
        paramsMap.put("userId", userId);
        // acctId is the only key added to the map that BillInfoPresenter builds for the same
        // executeQuoteBank request. It is a primitive long, so the key is always present.
        paramsMap.put("acctId", acctId);
        // ticketInfor is read directly, so a null ticketInfor throws NullPointerException before
        // the request is queued. Its fields map to keys as in the bill screen, for example draftNo
        // to billNo and ticketDueDay to dueDays.
        paramsMap.put("billNo", ticketInfor.getDraftNo());
        paramsMap.put("billFile", ticketInfor.getPicFileName());
        paramsMap.put("billAmount", ticketInfor.getDraftAmount());
        paramsMap.put("acceptorBankNum", ticketInfor.getAcceptorBankCnasp());
        paramsMap.put("acceptorBankName", ticketInfor.getAcceptorBankName());
        paramsMap.put("dueDate", ticketInfor.getMaturityDate());
        paramsMap.put("dueDays", ticketInfor.getTicketDueDay());
        addSubscription(apiStores.executeQuoteBank(paramsMap), new ApiCallback<BaseResponse<TieXianMainOrder>>() {
            @Override
            public void onSuccess(BaseResponse<TieXianMainOrder> model) {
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

}
