/*
 * Queries order lists, fetches single discount orders and reads voucher details for an OrderView.
 * Each method calls mvpView.hideLoading(), builds its request, passes the apiStores call to
 * addSubscription, and forwards the reply or error message to a matching pair of view methods.
 * Both list queries send page, rows and userId, but they use different filter keys. One sends its
 * amount bounds unchanged, while the other scales them by 10000 and fixes the sort direction.
 * onFinish is empty in every callback.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.CpTieXianMainOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.interface_view.OrderView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderView> {

    public OrderPresenter(OrderView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * page, rows and userId go into every request. Each of the eight optional filters is added
     * only when StringUtil.empty does not report it empty, so unset filters are left out of the
     * map instead of being sent as blanks.
     */
    public void loadOrderListDataRetrofitRxjava(int page, int rows, String userId, String sortingIdent, String status, BigDecimal billAmountStart, BigDecimal billAmountEnd, String dueDateStart, String dueDateEnd, String billNo, String type) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("userId", userId);
        if (!StringUtil.empty(sortingIdent)) {
            map.put("sortingIdent", sortingIdent);
        }
        if (!StringUtil.empty(status)) {
            map.put("status", status);
        }
        // The BigDecimal amount bounds go through the same StringUtil.empty check as the string
        // filters, and they are put into the map unscaled.
        if (!StringUtil.empty(billAmountStart)) {
            map.put("billAmountStart", billAmountStart);
        }
        if (!StringUtil.empty(billAmountEnd)) {
            map.put("billAmountEnd", billAmountEnd);
        }
        if (!StringUtil.empty(dueDateStart)) {
            map.put("dueDateStart", dueDateStart);
        }
        if (!StringUtil.empty(dueDateEnd)) {
            map.put("dueDateEnd", dueDateEnd);
        }
        if (!StringUtil.empty(billNo)) {
            map.put("billNo", billNo);
        }
        if (!StringUtil.empty(type)) {
            map.put("type", type);
        }
        addSubscription(apiStores.executeOrderList(map),
                new ApiCallback<BaseResponse<List<TieXianMainOrder>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<TieXianMainOrder>> model) {
                        mvpView.getOrderListDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getOrderListDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Unlike loadOrderListDataRetrofitRxjava, the sort direction is fixed to "desc". A null sidx
     * ("默认") is left out, so the server's default order applies.
     */
    public void loadBusOrderListDataRetrofitRxjava(int page, int rows, String userId, String sidx,
                                         String statusArr, BigDecimal billAmountMin, BigDecimal billAmountMax,
                                         String dueDateMin, String dueDateMax, String billNo, String acceptorName) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("userId", userId);
        // A sort field is sent only when given; the sort direction is added on the next line
        // either way.
        if (!StringUtil.empty(sidx)) {
            map.put("sidx", sidx);
        }
        map.put("sord", "desc");
        if (!StringUtil.empty(statusArr)) {
            map.put("statusArr", statusArr);
        }
        // Amount bounds are checked for null rather than with StringUtil.empty. Each is converted
        // to double and multiplied by 10000 before it is sent; for example, 1.5 becomes 15000.0.
        // The same applies to billAmountMax below.
        if (billAmountMin != null) {
            map.put("billAmountMin", billAmountMin.doubleValue() * 10000);
        }
        if (billAmountMax != null) {
            map.put("billAmountMax", billAmountMax.doubleValue() * 10000);
        }
        if (!StringUtil.empty(dueDateMin)) {
            map.put("dueDateMin", dueDateMin);
        }
        if (!StringUtil.empty(dueDateMax)) {
            map.put("dueDateMax", dueDateMax);
        }
        if (!StringUtil.empty(acceptorName)) {
            map.put("acceptorName", acceptorName);
        }
        // The reply is wrapped one level deeper than in the plain list query, with ResponseContent
        // inside BaseResponse, and the view receives the whole wrapper.
        addSubscription(apiStores.executeBusOrderList(map),
                new ApiCallback<BaseResponse<ResponseContent<List<CpTieXianMainOrder>>>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResponseContent<List<CpTieXianMainOrder>>> model) {
                        mvpView.getBusOrderListDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getBusOrderListDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Sends only the order id, with no map. The reply is a TieXianMainOrder for the check-discount
     * callbacks.
     */
    public void loadCheckDiscountRetrofitRxjava(Long discountOrderId) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeCheckDiscount(discountOrderId),
                new ApiCallback<BaseResponse<TieXianMainOrder>>() {
                    @Override
                    public void onSuccess(BaseResponse<TieXianMainOrder> model) {
                        mvpView.getCheckDiscountDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getCheckDiscountDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * discountOrderId is passed as a separate apiStores argument and is also placed in the map
     * under the key discountOrderId.
     */
    public void loadVoucherInfoRetrofitRxjava(Long discountOrderId) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("discountOrderId", discountOrderId);
        addSubscription(apiStores.executeVoucherInfo(discountOrderId, map),
                new ApiCallback<BaseResponse<VoucherInfo>>() {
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

    /**
     * Same request shape as loadCheckDiscountRetrofitRxjava, but it uses a different apiStores
     * call and different view callbacks.
     */
    public void loadGetDiscountRetrofitRxjava(Long discountOrderId) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeGetDiscountOrder(discountOrderId),
                new ApiCallback<BaseResponse<TieXianMainOrder>>() {
                    @Override
                    public void onSuccess(BaseResponse<TieXianMainOrder> model) {
                        mvpView.getGetDiscountDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getGetDiscountDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Counterpart of loadGetDiscountRetrofitRxjava whose reply is a CpTieXianMainOrder, the same
     * type the bus order list returns.
     */
    public void loadGetCpDiscountRetrofitRxjava(Long discountOrderId) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeGetCpDiscountOrder(discountOrderId),
                new ApiCallback<BaseResponse<CpTieXianMainOrder>>() {
                    @Override
                    public void onSuccess(BaseResponse<CpTieXianMainOrder> model) {
                        mvpView.getGetCpDiscountDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getGetCpDiscountDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
