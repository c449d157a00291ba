/*
 * Builds request parameters for the cash-discount screens and sends each request through the
 * apiStores inherited from BasePresenter. Each request is paired with an ApiCallback that forwards
 * the result or error message to the attached DiscountView. The constructor must run first,
 * because attachView sets the mvpView that every load method and callback uses. Each load method
 * fills a fresh map, hands the request and callback to addSubscription, and returns at once; the
 * outcome arrives later through the view's matching success or fail method. None of the callbacks
 * does anything in onFinish.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountChargeInfor;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.interface_view.DiscountView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 现金贴现的presenter层
 */

public class DiscountPresenter extends BasePresenter<DiscountView> {

    /**
     * Attaches the view before any load method can run, because every method here calls mvpView
     * without a null check.
     */
    public DiscountPresenter(DiscountView baseView) {
        attachView(baseView);
    }

    /**
     * 现金贴现的主页面数据接口
     *
     * @param userId 用户Id
     * @param status 贴现单据的状态
     */
    public void loadAcctDataRetrofitRxjava(String userId, final String status) {
        mvpView.hideLoading();
        // The sort keys are fixed, so the list is requested ordered by createTime, newest first;
        // status is put even when null, which HashMap allows.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sord", "desc");
        map.put("sidx", "createTime");
        map.put("status", status);

        // The status is captured by the callback and handed back with the result, so the view can
        // tell which status the returned list belongs to.
        addSubscription(apiStores.loadDiscountAcctData(map), new ApiCallback<BaseResponse<List<DiscountAcctInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DiscountAcctInfo>> model) {
                mvpView.getCompanyDataSuccess(model, status);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getCompanyDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 企业账户数据接口
     *
     * @param userId     用户Id
     * @param bankStatus 该客户的状态，为空时不传
     */
    public void loadCompanyDataRetrofitRxjava(String userId, final String bankStatus) {
        mvpView.hideLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // bankStatus is left out of the query entirely when StringUtil.empty reports it empty,
        // rather than being sent as a blank value.
        if (!StringUtil.empty(bankStatus)) {
            map.put("bankStatus", bankStatus);
        }

        addSubscription(apiStores.executeCompanyData(map), new ApiCallback<BaseResponse<List<DiscountAcctInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DiscountAcctInfo>> model) {
                // Shares getCompanyDataSuccess and getCompanyDataFail with
                // loadAcctDataRetrofitRxjava; the echoed bankStatus, which may be empty, is what
                // tells the two results apart in the view.
                mvpView.getCompanyDataSuccess(model, bankStatus);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getCompanyDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取贴现费用的接口
     *
     * @param userId      用户Id
     * @param billAmount1 票面金额的钱
     */
    public void loadOrderChargeRetrofitRxjava(String userId, BigDecimal billAmount1) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // Long.valueOf throws NumberFormatException before any request is made if userId is null
        // or not a decimal number, for example "12a"; the bill amount is sent as the BigDecimal
        // given.
        map.put("userId", Long.valueOf(userId));
        map.put("billAmount", billAmount1);

        addSubscription(apiStores.executeOrderCharge(map), new ApiCallback<BaseResponse<DiscountChargeInfor>>() {
            @Override
            public void onSuccess(BaseResponse<DiscountChargeInfor> model) {
                mvpView.getOrderChargeDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getOrderChargeDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 现金贴现期望银行账号的接口
     *
     * @param userId 用户Id
     */
    public void loadWantAcctRetrofitRxjava(String userId) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // Has the same numeric-userId precondition as the charge request; purpose and channel are
        // fixed values sent with every call.
        map.put("userId", Long.valueOf(userId));
        map.put("purpose", "discount");
        map.put("channel", "jd");
        // The callback is typed with the raw BaseResponse, so the view receives the reply without
        // a typed body.
        addSubscription(apiStores.executeWantAcct(map), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                mvpView.getWantAcctDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getWantAcctDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 现金贴现结算信息接口
     *
     * @param userId 用户Id
     */
    public void loadDiscountSettleRetrofitRxjava(String userId) {
        mvpView.hideLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);

        addSubscription(apiStores.executeDiscountSettle(map), new ApiCallback<BaseResponse<DiscountSettle>>() {
            @Override
            public void onSuccess(BaseResponse<DiscountSettle> model) {
                mvpView.getDiscountSettleDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDiscountSettleDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 现金贴现凭证信息的接口
     *
     * @param discountOrderId 贴现单Id
     */
    public void loadVoucherInfoRetrofitRxjava(Long discountOrderId) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // The order id is passed both as the request's own argument and inside the parameter map.
        map.put("discountOrderId", discountOrderId);

        addSubscription(apiStores.executeVoucherInfo(discountOrderId, map), new ApiCallback<BaseResponse<VoucherInfo>>() {
            @Override
            public void onSuccess(BaseResponse<VoucherInfo> model) {
                mvpView.getVoucherInfoSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getVoucherInfoFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
