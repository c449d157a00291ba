/*
 * Runs the same token request as ProductPresenter and sends the privacy consent, both for a
 * StartView. Each result goes to view methods through an ApiCallback whose onFinish does nothing.
 */
package com.example.dooban.persenter;

import com.example.dooban.interface_view.StartView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.TokenBeanResult;

import java.util.HashMap;
import java.util.Map;

public class StartPresenter extends BasePresenter<StartView> {

    public StartPresenter(StartView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * The caller's map is passed straight to executeGetOrder, and the TokenBeanResult reply goes
     * to getDataSuccess.
     */
    public void loadDataRetrofitRxjava(Map map) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeGetOrder(map),
                new ApiCallback<BaseResponse<TokenBeanResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<TokenBeanResult> model) {
                        mvpView.getDataSuccess(model);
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
     * Builds a body that holds only userId; a null userId is stored as a null entry.
     */
    public void loadAgreePrivacyRetrofitRxjava(String userId) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        addSubscription(apiStores.executeAgreePrivacy(map),
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        mvpView.agreePrivacySuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.agreePrivacyFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
