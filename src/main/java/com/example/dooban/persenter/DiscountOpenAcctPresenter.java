/*
 * Drives account opening: it uploads images, fetches bank lists, registers and checks accounts,
 * and submits or updates account details, reporting each answer to a DiscountOpenAcctView. Every
 * method calls mvpView.hideLoading, builds or receives a parameter map, hands the apiStores call
 * and an ApiCallback to addSubscription, and forwards success and failure to a paired view method,
 * while onFinish does nothing. Account data is sent in one of two ways: some methods convert a
 * whole bean with StringUtil.objectToMap, and others copy a fixed list of fields by hand, so only
 * those listed fields are sent. The update and apply methods for DiscountAcctInfo share one view
 * callback pair.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.BankModel;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.JdAcctInfo;
import com.example.dooban.interface_view.DiscountOpenAcctView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view is attached at construction, and every method and callback below reads mvpView.
 */
public class DiscountOpenAcctPresenter extends BasePresenter<DiscountOpenAcctView> {
    public DiscountOpenAcctPresenter(DiscountOpenAcctView view) {
        attachView(view);
    }

    /**
     * picFrontBack is not sent to the server. It is captured by the callback and handed back with
     * the result, so the view can match an upload answer to the request that made it. Failures do
     * not carry it.
     */
    public void loadUploadImgRetrofitRxjava(List<String> files,final int picFrontBack) {
        mvpView.hideLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("files", files);
        addSubscription(apiStores.executeUploadImg(params), new ApiCallback<BaseResponse<List<String>>>() {
            @Override
            public void onSuccess(BaseResponse<List<String>> result) {
                mvpView.getUploadImgDataSuccess(result,picFrontBack);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getUploadImgDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The caller builds the whole parameter map, which is passed through unchanged. The list
     * arrives wrapped in ResponseContent inside BaseResponse.
     */
    public void loadBankListRetrofitRxjava(Map<String, Object> params) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeBankList(params), new ApiCallback<BaseResponse<ResponseContent<List<BankModel>>>>() {
            @Override
            public void onSuccess(BaseResponse<ResponseContent<List<BankModel>>> result) {
                mvpView.getBankListDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getBankListDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * userId is sent as the String it arrives as, with no parsing. The answer is a JdAcctInfo
     * delivered through getAcctRegisterDataSuccess.
     */
    public void loadAcctRegisterRetrofitRxjava(String userId) {
        mvpView.hideLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        addSubscription(apiStores.executeAcctRegister(params), new ApiCallback<BaseResponse<JdAcctInfo>>() {
            @Override
            public void onSuccess(BaseResponse<JdAcctInfo> result) {
                mvpView.getAcctRegisterDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getAcctRegisterDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The id is an argument of executeCheckAcctRegister and the map is empty. The answer is a
     * Boolean.
     */
    public void loadCheckAcctRegisterRetrofitRxjava(String id) {
        mvpView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        addSubscription(apiStores.executeCheckAcctRegister(id, params), new ApiCallback<BaseResponse<Boolean>>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> result) {
                mvpView.getCheckAcctRegisterDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getCheckAcctRegisterDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The map is whatever StringUtil.objectToMap makes of the bean, and it is sent without
     * additions.
     */
    public void loadSubmitAcctInfoRetrofitRxjava(JdAcctInfo jdAcctInfo) {
        mvpView.hideLoading();
        Map<String, Object> params = StringUtil.objectToMap(jdAcctInfo);
        addSubscription(apiStores.executeSubmitAcctInfo(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getSubmitAcctInfoDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getSubmitAcctInfoDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Copies a fixed set of fields by hand, so a new field on DiscountAcctInfo is sent only after
     * a put for it is added below. The record id is read from discountAcctInfo, and userId is
     * wrapped in a fresh BaseUserBean under user.
     */
    public void loadUpdateDiscountAcctRetrofitRxjava(String id,String userId, DiscountAcctInfo discountAcctInfo) {
        mvpView.hideLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("id", discountAcctInfo.getId());

        BaseUserBean user = new BaseUserBean();
        user.setUserId(userId);
        params.put("user", user);
        // applySource is a fixed string attached to every request from this method.
        params.put("applySource", "KTB_ANDROID_USER");

        // A getter that returns null puts a null value, which HashMap accepts. How that null is
        // serialized is left to the request layer.
        params.put("corpName", discountAcctInfo.getCorpName());
        params.put("blicNo", discountAcctInfo.getBlicNo());
        params.put("blicAddress", discountAcctInfo.getBlicAddress());
        params.put("registeredCapital", discountAcctInfo.getRegisteredCapital());
        params.put("blicScope", discountAcctInfo.getBlicScope());

        params.put("lepName", discountAcctInfo.getLepName());
        params.put("lepCertNo", discountAcctInfo.getLepCertNo());
        params.put("lepMobile", discountAcctInfo.getLepMobile());
        params.put("lepCertExpiryDate", discountAcctInfo.getLepCertExpiryDate());
        params.put("aupName", discountAcctInfo.getAupName());
        params.put("aupCertNo", discountAcctInfo.getAupCertNo());
        params.put("aupMobile", discountAcctInfo.getAupMobile());

        params.put("blicPicOss", discountAcctInfo.getBlicPicOss());
        params.put("lepPicAOss", discountAcctInfo.getLepPicAOss());
        params.put("lepPicBOss", discountAcctInfo.getLepPicBOss());
        params.put("aupPicAOss", discountAcctInfo.getAupPicAOss());
        params.put("aupPicBOss", discountAcctInfo.getAupPicBOss());

        params.put("bankName", discountAcctInfo.getBankName());
        params.put("bankNo", discountAcctInfo.getBankNo());

        params.put("branchBankName", discountAcctInfo.getBranchBankName());
        params.put("branchBankNo", discountAcctInfo.getBranchBankNo());
        params.put("acctNo", discountAcctInfo.getAcctNo());
        params.put("cpcnSupportBank", discountAcctInfo.getCpcnSupportBank());

        addSubscription(apiStores.updateDiscountAcctData(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getUpdateDiscountAcctSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getUpdateDiscountAcctFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Unlike the update, the whole bean is converted first, and then user and applySource are put.
     * Because they are put afterwards, they replace any keys of the same name that objectToMap
     * produced. Both methods report through getUpdateDiscountAcctSuccess/Fail.
     */
    public void loadApplyDiscountAcctRetrofitRxjava(String id,String userId, DiscountAcctInfo discountAcctInfo) {
        mvpView.hideLoading();

        Map<String, Object> params = StringUtil.objectToMap(discountAcctInfo);
        BaseUserBean user = new BaseUserBean();
        user.setUserId(userId);
        params.put("user", user);
        params.put("applySource", "KTB_ANDROID_USER");

        addSubscription(apiStores.applyDiscountAcctData(params), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mvpView.getUpdateDiscountAcctSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getUpdateDiscountAcctFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * status and userId come from the arguments and every other key from jdAcctInfo, while
     * jdAcctInfo.getId() goes to executeUpdateAcctData as its own argument rather than into the
     * map. The same apiStores method serves loadAcctExamMoneyDataRetrofitRxjava in
     * DiscountAcctPresenter with a different map.
     */
    public void loadUpdateAcctInfoRetrofitRxjava(String status,String userId, JdAcctInfo jdAcctInfo) {
        mvpView.hideLoading();

        Map<String, Object> params = new HashMap<>();

        params.put("status", status);
        params.put("userId", userId);
        params.put("merCustomerId", jdAcctInfo.getMerCustomerId());
        params.put("blicCompanyName", jdAcctInfo.getBlicCompanyName());
        params.put("blicUscc", jdAcctInfo.getBlicUscc());
        params.put("blicAddress", jdAcctInfo.getBlicAddress());
        params.put("registeredCapital", jdAcctInfo.getRegisteredCapital());
        params.put("blicScope", jdAcctInfo.getBlicScope());
        // Each party block sends a long-term flag beside a validity end value. Both are forwarded
        // as given, and nothing here checks one against the other.
        params.put("blicLongTerm", jdAcctInfo.getBlicLongTerm());
        params.put("blicValidityEnd", jdAcctInfo.getBlicValidityEnd());
        params.put("blicUrlA", jdAcctInfo.getBlicUrlA());

        params.put("lepName", jdAcctInfo.getLepName());
        params.put("lepCardNo", jdAcctInfo.getLepCardNo());
        params.put("lepSex", jdAcctInfo.getLepSex());
        params.put("lepMobile", jdAcctInfo.getLepMobile());
        params.put("lepLongTerm", jdAcctInfo.getLepLongTerm());
        params.put("lepValidityEnd", jdAcctInfo.getLepValidityEnd());
        params.put("lepUrlA", jdAcctInfo.getLepUrlA());
        params.put("lepUrlB", jdAcctInfo.getLepUrlB());

        params.put("aupName", jdAcctInfo.getAupName());
        params.put("aupCardNo", jdAcctInfo.getAupCardNo());
        params.put("aupSex", jdAcctInfo.getAupSex());
        params.put("aupMobile", jdAcctInfo.getAupMobile());
        params.put("aupLongTerm", jdAcctInfo.getAupLongTerm());
        params.put("aupValidityEnd", jdAcctInfo.getAupValidityEnd());
        params.put("aupUrlA", jdAcctInfo.getAupUrlA());
        params.put("aupUrlB", jdAcctInfo.getAupUrlB());
        params.put("aupPaUrlA", jdAcctInfo.getAupPaUrlA());

        params.put("occBankAccount", jdAcctInfo.getOccBankAccount());
        params.put("occBankName", jdAcctInfo.getOccBankName());
        params.put("occBankNo", jdAcctInfo.getOccBankNo());
        params.put("occBankChildName", jdAcctInfo.getOccBankChildName());
        params.put("occBankChildCode", jdAcctInfo.getOccBankChildCode());

        params.put("permitPic", jdAcctInfo.getPermitPic());
        params.put("permitNo", jdAcctInfo.getPermitNo());
        params.put("permitApproveNo", jdAcctInfo.getPermitApproveNo());

        // jdTradePwd is copied from the bean into the request body along with the other fields.
        params.put("jdTradePwd", jdAcctInfo.getJdTradePwd());

        addSubscription(apiStores.executeUpdateAcctData(jdAcctInfo.getId(), params), new ApiCallback<BaseResponse>() {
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
     * Caller-built params pass through unchanged. The answer is a string-to-string map delivered
     * through getSupportBankListDataSuccess.
     */
    public void loadSupportBankListRetrofitRxjava(Map<String, Object> params) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeSupportBankList(params), new ApiCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> result) {
                mvpView.getSupportBankListDataSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getSupportBankListDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
