/*
 * Fetches and updates the user's profile, uploads images and logs out for a MyView. Each load
 * method calls mvpView.hideLoading(), fills a new map and passes the apiStores request to
 * addSubscription. Its callback then forwards the result or error message to a matching view
 * method, and onFinish does nothing.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.interface_view.MyView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPresenter extends BasePresenter<MyView> {

    public MyPresenter(MyView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * Sends an empty map. The reply carries a BaseUserBean, which goes to getUserDataSuccess.
     */
    public void loadUserDataRetrofitRxjava(String searchUserId) {
        mvpView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        addSubscription(apiStores.executeGetUserInfo(map),
                new ApiCallback<BaseResponse<BaseUserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseUserBean> model) {
                        mvpView.getUserDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getUserDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    /**
     * The whole list of strings goes under the single key files, and on success the view receives
     * a list of strings back.
     */
    public void loadUploadImgRetrofitRxjava(List<String> files) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("files", files);
        addSubscription(apiStores.executeUploadImg(map),
                new ApiCallback<BaseResponse<List<String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<String>> model) {
                        mvpView.getUploadImgDataSuccess(model);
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
     * All six values are put in the map whether or not they are null, so a null argument becomes a
     * null entry rather than being left out. This differs from the optional filters in
     * OrderPresenter, which are omitted when empty.
     */
    public void loadUpdateUserInfoRetrofitRxjava(String userId, String headPhoto, String myName, String busWholename ,String email ,String sexStr) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("headPhoto", headPhoto);
        map.put("myName", myName);
        map.put("busWholename", busWholename);
        map.put("email", email);
        map.put("sexStr", sexStr);
        addSubscription(apiStores.executeUpdateUserInfo(map),
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        mvpView.getUpdateUserInfoDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getUpdateUserInfoDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Same empty-body logout request as LoginPresenter.loadLoginOutRetrofitRxjava, reported to
     * MyView instead.
     */
    public void loadLoginOutRetrofitRxjava() {
        mvpView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        addSubscription(apiStores.executeLoginOut(map),
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        mvpView.getLoginOutSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getLoginOutFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
