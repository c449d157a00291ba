/*
 * Fetches information-feed data for the InforView: the category titles, a paged list of items for
 * one category, and paged comments for one item. Two comment methods call the same comments
 * request with identical parameters and differ only in which view callbacks receive the reply, so
 * the caller chooses the target by choosing the method. Each method builds a fresh map, hands it
 * with an ApiCallback to addSubscription, and returns. The view is notified later.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.InforComment;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.bean.InforTitleBean;
import com.example.dooban.interface_view.InforView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InforPresenter extends BasePresenter<InforView> {
    public InforPresenter(InforView baseView) {
        attachView(baseView);
    }

    /**
     * 资讯首页分类的标题接口
     */
    public void loadInforTitlesDataRetrofitRxjava() {
        mvpView.hideLoading();
        // The title list needs no filters, so the map stays empty.
        HashMap<String, String> map = new HashMap<>();

        addSubscription(apiStores.executeInforTitles(map), new ApiCallback<BaseResponse<List<InforTitleBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<InforTitleBean>> model) {
                mvpView.getInforTitlesDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getInforTitlesDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 资讯列表的接口
     *
     * @param infoType 类型
     * @param page     页数
     * @param rows     行数
     */
    public void loadInforItemsDataRetrofitRxjava(String infoType, int page, int rows, String sidx, String sord, String search, String searchText) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // infoPlatform is fixed to "ktb" on every list request, and page and rows are boxed as
        // Integers.
        map.put("infoType", infoType);
        map.put("page", page);
        map.put("rows", rows);
        map.put("infoPlatform", "ktb");

        // The list comes back wrapped in a ResponseContent inside the BaseResponse, and the whole
        // wrapper is forwarded to the view.
        addSubscription(apiStores.executeInforItems(map), new ApiCallback<BaseResponse<ResponseContent<List<InforItemBean>>>>() {
            @Override
            public void onSuccess(BaseResponse<ResponseContent<List<InforItemBean>>> model) {
                mvpView.getInforItemsDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getInforItemsDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 资讯评论分页的接口
     *
     * @param informationId 资讯的Id
     * @param pages         页数
     * @param step          行数
     */
    public void loadInforCommentDataRetrofitRxjava(long informationId, int pages, int step) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // The paging keys here are named pages and step, unlike the page and rows keys of the item
        // list; informationId is boxed as a Long.
        map.put("informationId", informationId);
        map.put("pages", pages);
        map.put("step", step);

        addSubscription(apiStores.executeInforComments(map), new ApiCallback<BaseResponse<List<InforComment>>>() {
            @Override
            public void onSuccess(BaseResponse<List<InforComment>> model) {
                // The reply feeds the main comment callbacks, keeping it apart from the results of
                // the my-comments method below.
                mvpView.getInforCommentsDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getInforCommentsDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 我的评论中进行分页操作的接口
     *
     * @param informationId 资讯的Id
     * @param pages         页数
     * @param step          行数
     */
    public void loadMyInforCommentDataRetrofitRxjava(long informationId, int pages, int step) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("informationId", informationId);
        map.put("pages", pages);
        map.put("step", step);

        // Same endpoint as loadInforCommentDataRetrofitRxjava; the results go to the replies popup.
        addSubscription(apiStores.executeInforComments(map), new ApiCallback<BaseResponse<List<InforComment>>>() {
            @Override
            public void onSuccess(BaseResponse<List<InforComment>> model) {
                // Routes the reply to the my-comments callbacks instead of the main comment
                // callbacks, although the request and parameters are the same.
                mvpView.getMyInforCommentsDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getMyInforCommentsDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
