/*
 * Sends discount-account requests to the server and reports each answer back to a
 * DiscountAcctView. Every public method follows one path: call mvpView.hideLoading, build a
 * parameter map, pass the apiStores call and an ApiCallback to addSubscription from BasePresenter,
 * then forward onSuccess to one view method and onFailure to its paired one, while onFinish does
 * nothing. Several operations share a callback pair: getUpdateAcctDataSuccess/Fail answers the
 * identity check, amount check, bank check and deletion alike, so the view must track which
 * request it started. The four sync methods leave all their callbacks empty.
 */
package com.example.dooban.persenter;

import com.alibaba.fastjson.JSONObject;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountBankSubInfo;
import com.example.dooban.interface_view.DiscountAcctView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view is attached once at construction, and every method below reads mvpView right away and
 * again inside its callbacks.
 */
public class DiscountAcctPresenter extends BasePresenter<DiscountAcctView> {
    public DiscountAcctPresenter(DiscountAcctView view) {
        attachView(view);
    }

    /**
     * Asks for one user's accounts with sord desc and sidx createTime, so the list is ordered
     * newest first by creation time, and acctType narrows it. The result reaches the view through
     * getDataSuccess.
     */
    public void loadAcctDataRetrofitRxjava(String userId,String acctType) {
        mvpView.hideLoading();

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sord", "desc");
        params.put("sidx", "createTime");
        params.put("acctType", acctType);

        addSubscription(apiStores.loadDiscountAcctData(params), new ApiCallback<BaseResponse<List<DiscountAcctInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DiscountAcctInfo>> result) {
                mvpView.getDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Uses the same ordering keys and the same view callbacks as loadAcctDataRetrofitRxjava, but
     * calls the loadDiscountBusAcctData endpoint with only userId and the ordering keys in the
     * map. The view therefore cannot tell the two lists apart by callback.
     */
    public void loadBusAcctDataRetrofitRxjava(String userId,String acctType) {
        mvpView.hideLoading();

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sord", "desc");
        params.put("sidx", "createTime");

        addSubscription(apiStores.loadDiscountBusAcctData(params), new ApiCallback<BaseResponse<List<DiscountAcctInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DiscountAcctInfo>> result) {
                mvpView.getDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The account is identified only by acctId under the key id, sent beside identifyAmount.
     */
    public void loadIdentifyAcctMoneyDataRetrofitRxjava(String userId,Long acctId,String identifyAmount,String bankCode,String deleteFlag) {
        mvpView.hideLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("identifyAmount", identifyAmount);
        params.put("id", acctId);
        // deleteFlag is optional: it is added only when StringUtil.empty reports it non-empty, and
        // otherwise the key is absent from the request.
        if (!StringUtil.empty(deleteFlag)) {
            params.put("deleteFlag", deleteFlag);
        }

        addSubscription(apiStores.executeIdentifyAcctData(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getUpdateAcctDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getUpdateAcctDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Calls executeSendIdentifyData with the account id and cpcnSupportBank as given. Answers go
     * to the getSendIdentifyData pair, which is separate from the pair used by
     * loadIdentifyAcctMoneyDataRetrofitRxjava.
     */
    public void loadSendIdentifyAcctMoneyRetrofitRxjava(String userId,Long acctId,String cpcnSupportBank) {
        mvpView.hideLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", acctId);
        params.put("cpcnSupportBank", cpcnSupportBank);

        addSubscription(apiStores.executeSendIdentifyData(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getSendIdentifyDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getSendIdentifyDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The id is passed to executeUpdateAcctData as its own argument, outside the map. The map
     * carries userId, amount and status.
     */
    public void loadAcctExamMoneyDataRetrofitRxjava(String userId,Long id,String amount,String bankCode,String deleteFlag) {
        mvpView.hideLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("amount", amount);
        // The bankCode argument travels under the key status, not bankCode.
        params.put("status", bankCode);
        // Same optional rule as above: deleteFlag joins the map only when StringUtil.empty calls
        // it non-empty.
        if (!StringUtil.empty(deleteFlag)) {
            params.put("deleteFlag", deleteFlag);
        }

        addSubscription(apiStores.executeUpdateAcctData(id, params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getUpdateAcctDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getUpdateAcctDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Wraps the amount in a DiscountBankSubInfo nested under bankSubJsonObj instead of sending it
     * as a plain top-level string.
     */
    public void loadBankExamMoneyDataRetrofitRxjava(String userId,Long id,String identAmount) {
        mvpView.hideLoading();
        Map<String, Object> params = new HashMap<>();
        DiscountBankSubInfo discountBankSubInfo = new DiscountBankSubInfo();
        // StringUtil.getBigDecimalNum turns the text amount into the value stored by setIdentAmt.
        // How empty or malformed text is handled is decided inside that helper.
        discountBankSubInfo.setIdentAmt(StringUtil.getBigDecimalNum(identAmount));
        params.put("bankSubJsonObj", discountBankSubInfo);
        addSubscription(apiStores.executeBankExamMoney(id, params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getUpdateAcctDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getUpdateAcctDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Deletes by id alone: the map stays empty and the id goes to executeDeleteAcct as an
     * argument.
     */
    public void loadDeleteAcctRetrofitRxjava(Long id) {
        mvpView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        addSubscription(apiStores.executeDeleteAcct(id, params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getUpdateAcctDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getUpdateAcctDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * userId is a primitive long here and is boxed into the map, while most other methods take it
     * as a String. The Boolean answer goes to getIsAgentCustomerSuccess.
     */
    public void loadIsAgentCustomerRetrofitRxjava(long userId) {
        mvpView.hideLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        addSubscription(apiStores.executeIsAgentCustomer(params), new ApiCallback<BaseResponse<Boolean>>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> result) {
                mvpView.getIsAgentCustomerSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getIsAgentCustomerFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * A bankId of -1 means no bankId. With bankId 12 the map is {bankId: 12, subscribeFlag}, and
     * with bankId -1 it is {acctId, discountChannel, bankCode, subscribeFlag}. So acctId,
     * discountChannel and bankCode are read only in the second case, and subscribeFlag is always
     * sent.
     */
    public void loadAppointSignBankRetrofitRxjava(long acctId, String discountChannel, long bankId, String bankCode, String subscribeFlag) {
        mvpView.hideLoading();

        Map<String, Object> params = new HashMap<>();
        if (bankId != -1) {//有bankId
            params.put("bankId", bankId);
        } else {//无bankId 则传acctId+discountChannel+bankCode
            params.put("acctId", acctId);
            params.put("discountChannel", discountChannel);
            params.put("bankCode", bankCode);
        }
        params.put("subscribeFlag", subscribeFlag);

        addSubscription(apiStores.executeAppointSignBank(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getAppointSignBankSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getAppointSignBankFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Fire-and-forget: every callback is empty, so neither success nor failure reaches the view.
     */
    public void loadSyncJdAcctRetrofitRxjava(String userId) {
        mvpView.hideLoading();

        Map<String, Object> params = new HashMap<>();
        // userId must be a decimal long. Long.parseLong throws NumberFormatException for null or
        // non-numeric text on the calling thread, before any request is made.
        params.put("userId", Long.parseLong(userId));

        addSubscription(apiStores.executeSyncJdAcct(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Same shape as loadSyncJdAcctRetrofitRxjava, aimed at executeSyncDiscountAcct2. Results are
     * dropped, and a non-numeric userId throws before the request.
     */
    public void loadSyncDiscountAcct2RetrofitRxjava(String userId) {
        mvpView.hideLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("userId", Long.parseLong(userId));

        addSubscription(apiStores.executeSyncDiscountAcct2(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same shape again, aimed at executeSyncDiscountAcct, with the same parse precondition and
     * empty callbacks.
     */
    public void loadSyncDiscountAcctRetrofitRxjava(String userId) {
        mvpView.hideLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("userId", Long.parseLong(userId));

        addSubscription(apiStores.executeSyncDiscountAcct(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Here the parsed userId is an argument of executeCpSyncDiscountAcct and the map stays empty.
     * The parse can still throw NumberFormatException before anything is sent, and all callbacks
     * are empty.
     */
    public void loadCpSyncDiscountAcctRetrofitRxjava(String userId) {
        mvpView.hideLoading();

        HashMap<String, Object> params = new HashMap<>();

        addSubscription(apiStores.executeCpSyncDiscountAcct(Long.parseLong(userId),params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The channel is fixed: discountChannel and channelCode are constants, so only the id varies
     * between calls. Answers use the getCpApplyData pair.
     */
    public void loadCpApplyCreditRetrofitRxjava(Long id) {
        mvpView.hideLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("discountChannel", "jd");
        params.put("channelCode", "JDMR");

        addSubscription(apiStores.executeCpApplyCredit(id, params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getCpApplyDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getCpApplyDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds a fastjson JSONObject holding just the id and nests it under acct, beside the
     * constant channelCode. The server therefore receives the id one level down rather than at the
     * top of the body.
     */
    public void loadApplyHuaRunDiscountAcctRetrofitRxjava(Long id) {
        mvpView.hideLoading();
        JSONObject acct = new JSONObject();
        acct.put("id", id);

        Map<String, Object> params = new HashMap<>();
        params.put("acct", acct);
        params.put("channelCode", "HUARUN");

        addSubscription(apiStores.applyHuaRunDiscountAcctData(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getApplyHuaRunDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getApplyHuaRunDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
