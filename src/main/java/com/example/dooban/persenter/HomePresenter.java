/*
 * Drives the home screen's data: orders, platform notices, the to-do count, discount order
 * statistics, the agent-customer check, the activity list and joining an activity. Each method
 * guards hideLoading with a null check on mvpView and builds or takes a parameter map. It then
 * passes the request with an ApiCallback to addSubscription, and the callback later forwards the
 * result or message to the matching HomeView method. The order, notice and statistics methods take
 * a ready-made map from the caller, so their query keys are not set in this class. The constructor
 * must run first to attach the view.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.ActivityInfo;
import com.example.dooban.bean.DiscountOrderStatsBean;
import com.example.dooban.bean.NoticeBean;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.interface_view.HomeView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(HomeView baseView) {
        attachView(baseView);
    }

    /**
     * 首页订单数据接口
     */
    public void loadDataRetrofitRxjava(Map<String,Object> map) {
        // Only the hideLoading call is guarded; the map is passed through unchanged, so the caller
        // owns its keys and contents.
        if(mvpView !=null) {
            mvpView.hideLoading();
        }
        addSubscription(apiStores.executeGetOrder(map), new ApiCallback<BaseResponse<List<TieXianMainOrder>>>() {
            @Override
            public void onSuccess(BaseResponse<List<TieXianMainOrder>> model) {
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
     * 首页公告接口
     * @param map 查询参数
     */
    public void loadNoticeDataRetrofitRxjava(Map map) {
        if(mvpView !=null) {
            mvpView.hideLoading();
        }
        // The notice path is given here as a literal string and travels with each call alongside
        // the caller's map.
        addSubscription(apiStores.executeGetNotice("apis/web/notice/platform/ktb",map), new ApiCallback<BaseResponse<List<NoticeBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<NoticeBean>> model) {
                // mvpView is checked again when the response arrives, so a view that is null by
                // then simply gets no notice update.
                if(mvpView !=null) {
                    mvpView.getNoticeDataSuccess(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mvpView !=null) {
                    // The same check guards the failure path, so an error on a null view is
                    // dropped rather than delivered.
                    mvpView.getNoticeDataFail(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取首页"待办"的数量
     * @param userId 用户ID
     * @param status 待办的类型
     */
    public void loadBacklogDataRetrofitRxjava(long userId, String status) {
        if(mvpView !=null) {
            mvpView.hideLoading();
        }
        Map<String, Object> map = new HashMap<>();
        // userId is boxed as a Long, and status is put as given, even when null.
        map.put("userId",userId);
        map.put("status",status);

        // The count arrives as BaseResponse<Long> and is forwarded whole; unwrapping it is left to
        // the view.
        addSubscription(apiStores.executeGetBacklogCount(map), new ApiCallback<BaseResponse<Long>>() {
            @Override
            public void onSuccess(BaseResponse<Long> model) {
                mvpView.getBacklogDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getBacklogDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取首页贴现订单统计的接口
     * @param map 查询参数
     */
    public void loadDiscountOrderStatsRetrofitRxjava(Map map) {
        if(mvpView !=null) {
            mvpView.hideLoading();
        }
        // The raw Map parameter is passed straight through, as with the notice request.
        addSubscription(apiStores.executeGetDiscountOrderStats(map), new ApiCallback<BaseResponse<DiscountOrderStatsBean>>() {
            @Override
            public void onSuccess(BaseResponse<DiscountOrderStatsBean> model) {
                mvpView.getOrderStatsDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getOrderStatsDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 判断用户是否为代理客户
     * @param userId 用户ID
     */
    public void loadIsAgentCustomerRetrofitRxjava(long userId) {
        if(mvpView !=null) {
            mvpView.hideLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);

        // The Boolean answer is forwarded inside its response wrapper without being read here.
        addSubscription(apiStores.executeIsAgentCustomer(map), new ApiCallback<BaseResponse<Boolean>>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> model) {
                mvpView.getIsAgentCustomerSuccess(model);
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
     * 获取首页活动接口
     * @param userId 用户ID
     */
    public void loadActivityDataRetrofitRxjava(String userId) {
        if(mvpView !=null) {
            mvpView.hideLoading();
        }
        Map<String, Object> map = new HashMap<>();
        // Unlike the backlog and agent requests, userId stays a String here.
        map.put("userId",userId);

        addSubscription(apiStores.executeGetActivityList(map), new ApiCallback<BaseResponse<List<ActivityInfo>>>() {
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
     * 首页参与活动接口
     * @param userId 用户ID
     * @param activityId 活动ID
     */
    public void loadJoinActivityRetrofitRxjava(String userId, final Long activityId) {
        if(mvpView !=null) {
            mvpView.hideLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);

        // activityId goes to the request as a separate argument, and only userId is in the map.
        // The id is captured and returned with the success result so the view knows which activity
        // was joined; the failure carries only the message.
        addSubscription(apiStores.executeJoinActivity(activityId,map), new ApiCallback<BaseResponse>() {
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

}
