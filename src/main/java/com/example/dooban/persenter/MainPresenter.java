/*
 * Loads the activity list, joins an activity and records privacy consent for a MainView. Each call
 * goes through apiStores and addSubscription, with a callback that passes success or failure to
 * the view. Every request body is a new map that holds the user id under the key userId.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.ActivityInfo;
import com.example.dooban.interface_view.MainView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * The reply is a list of ActivityInfo wrapped in BaseResponse, and the view receives the whole
     * wrapper.
     */
    public void loadActivityDataRetrofitRxjava(String userId) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        addSubscription(apiStores.executeGetActivityList(map),
                new ApiCallback<BaseResponse<List<ActivityInfo>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ActivityInfo>> model) {
                        mvpView.getActivityDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getActivityDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * activityId goes to apiStores as its own argument rather than in the map. It is final so the
     * anonymous callback can capture it and pass it back to joinActivitySuccess, which lets the
     * view tell which activity the reply belongs to.
     */
    public void loadJoinActivityRetrofitRxjava(String userId, final Long activityId) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        addSubscription(apiStores.executeJoinActivity(activityId,map),
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        mvpView.joinActivitySuccess(model,activityId);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.joinActivityFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Sends the same userId-only body as StartPresenter.loadAgreePrivacyRetrofitRxjava, but
     * reports the result to MainView.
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
