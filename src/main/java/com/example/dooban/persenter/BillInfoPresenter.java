/*
 * Supports the bill entry screen. It sends a caller-built map to the picture OCR request, looks up
 * a due-day value for a due date and a name for an acceptor bank number, loads a user's discount
 * settle data, uploads files, and submits a bill to get a quote order back. Each method sends one
 * apiStores request through addSubscription and passes the reply or failure message to the
 * matching BillInfoView method. The submit method copies fields from a TicketDiscountInfor, so the
 * caller must fill in that object before calling it.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TicketDiscountInfor;
import com.example.dooban.bean.TicketLibraryInfor;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.interface_view.BillInfoView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillInfoPresenter extends BasePresenter<BillInfoView> {

    public BillInfoPresenter(BillInfoView mvpView) {
        attachView(mvpView);
    }

    //汇票识别
    public void loadPicOcrDataRetrofitRxjava(Map<String, Object> paramsMap) {
        // The loading indicator is hidden before the request is queued. Every onFinish in this
        // class is empty.
        mvpView.hideLoading();
        // The caller builds this map, and it is forwarded untouched.
        addSubscription(apiStores.executePicOcrInfo(paramsMap), new ApiCallback<BaseResponse<TicketLibraryInfor>>() {
            @Override
            public void onSuccess(BaseResponse<TicketLibraryInfor> model) {
                //请求成功回调
                mvpView.getTicketOcrDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getTicketOcrDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //汇票距离到期日天数计算
    public void loadDueDaysDataRetrofitRxjava(String dueDate) {
        mvpView.hideLoading();
        // This map is String-valued, unlike the Object maps used elsewhere. The date string is
        // sent exactly as given, so the caller sets its format.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("dueDate",dueDate);
        // The payload is typed as String, so the view receives the result as text.
        addSubscription(apiStores.executeDueDays(paramsMap), new ApiCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> model) {
                //请求成功回调
                mvpView.getDueDaysDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getDueDaysDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

    //加载承兑银行名称
    public void loadAcceptorBankRetrofitRxjava(String acceptorBankNum) {
        mvpView.hideLoading();
        Map<String, String> paramsMap = new HashMap<>();
        // The bank number goes in unchanged, and the reply payload is a String.
        paramsMap.put("acceptorBankNum",acceptorBankNum);
        addSubscription(apiStores.executeAcceptorBankName(paramsMap), new ApiCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> model) {
                //请求成功回调
                mvpView.getAcceptBankDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getAcceptBankDataFail(msg);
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
        // This is the same request with the same key as
        // CompanySelectPresenter.loadDiscountSettleRetrofitRxjava, but its reply goes to this
        // view's callbacks.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId",userId);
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
    public void loadQuoteBankRetrofitRxjava(String userId, TicketDiscountInfor ticketInfor) {
        mvpView.hideLoading();
        // ticketInfor is read directly below, so a null ticketInfor throws NullPointerException
        // before any request is queued.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId",userId);
        // Each bill field is stored under the request's key name. draftNo becomes billNo,
        // picFileName becomes billFile, draftAmount becomes billAmount, acceptorBankCnasp becomes
        // acceptorBankNum, maturityDate becomes dueDate, and ticketDueDay becomes dueDays.
        paramsMap.put("billNo",ticketInfor.getDraftNo());
        paramsMap.put("billFile",ticketInfor.getPicFileName());
        paramsMap.put("billAmount",ticketInfor.getDraftAmount());
        paramsMap.put("acceptorBankNum",ticketInfor.getAcceptorBankCnasp());
        paramsMap.put("acceptorBankName",ticketInfor.getAcceptorBankName());
        paramsMap.put("dueDate",ticketInfor.getMaturityDate());
        paramsMap.put("dueDays",ticketInfor.getTicketDueDay());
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

    //上传图片
    public void loadUploadImgRetrofitRxjava(List<String> filesString) {
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // The whole list goes in under the single key files. An empty list is still sent as one
        // entry.
        paramsMap.put("files",filesString);
        addSubscription(apiStores.executeUploadImg(paramsMap), new ApiCallback<BaseResponse<List<String>>>() {
            @Override
            public void onSuccess(BaseResponse<List<String>> model) {
                //请求成功回调
                mvpView.getUploadImgDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getUploadImgDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });
    }

}
