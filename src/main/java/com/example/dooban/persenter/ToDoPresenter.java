package com.example.dooban.persenter;

import com.example.dooban.bean.BacklogBean;
import com.example.dooban.interface_view.ToDoView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToDoPresenter extends BasePresenter<ToDoView> {

    public ToDoPresenter(ToDoView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * Sorting is fixed to bl.createtime in descending order. The caller supplies userId along with
     * the page and rows values.
     */
    public void loadBacklogDataRetrofitRxjava(String userId, int page, int rows) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("sidx", "bl.createtime");
        map.put("sord", "desc");
        map.put("userId", userId);
        addSubscription(apiStores.executeGetBacklog(map),
                new ApiCallback<BaseResponse<List<BacklogBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BacklogBean>> model) {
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
     * backlogId goes to apiStores as a separate argument, so the map carries only the new status.
     */
    public void loadUpdateBacklogDataRetrofitRxjava(long backlogId, String status) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);

        addSubscription(apiStores.executeUpdateBacklog(backlogId, map),
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        mvpView.getUpdateBacklogDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getUpdateBacklogDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
