/*
 * Fetches a page of notices and the detail of a single notice for a NoticeListView. Each reply or
 * error message goes to the view through an ApiCallback whose onFinish does nothing.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.NoticeBean;
import com.example.dooban.interface_view.NoticeListView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeListPresenter extends BasePresenter<NoticeListView>{

    public NoticeListPresenter(NoticeListView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * The caller supplies page and rows. The sort field ni.publish_date and the direction desc are
     * fixed, so the list always comes back sorted by that column in descending order.
     */
    public void loadNoticeDataRetrofitRxjava(int page, int rows) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("sidx", "ni.publish_date");
        map.put("sord", "desc");
        // The endpoint path is given here as a literal string argument, rather than being implied
        // by the name of the apiStores method.
        addSubscription(apiStores.executeGetNotice("apis/web/notice/platform/ktb", map),
                new ApiCallback<BaseResponse<List<NoticeBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<NoticeBean>> model) {
                        mvpView.getNoticeDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getNoticeDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The notice id is passed as its own argument and the map stays empty. The reply is a single
     * NoticeBean.
     */
    public void loadNoticeDetailRetrofitRxjava(long noticeId) {
        mvpView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        addSubscription(apiStores.executeGetNoticeDetail(noticeId, map),
                new ApiCallback<BaseResponse<NoticeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<NoticeBean> model) {
                        mvpView.getNoticeDetailSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getNoticeDetailFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
