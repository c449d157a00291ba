/*
 * Loads help-center data: the question types, a paged and filtered list of questions, and the
 * detail of one question. Each method builds a parameter map, passes the request with an
 * ApiCallback to addSubscription, and returns. The result or error message reaches the attached
 * HelpView later through its matching callback.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.HelpInfoBean;
import com.example.dooban.bean.HelpInfoTypeBean;
import com.example.dooban.interface_view.HelpView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpPresenter extends BasePresenter<HelpView> {

    public HelpPresenter(HelpView baseView) {
        attachView(baseView);
    }

    /**
     * 帮助中心的问题类型的接口
     */
    public void loadHelpTypeDataRetrofitRxjava() {
        mvpView.hideLoading();
        // The type list takes no filters, so an empty map is sent.
        HashMap<String, Object> map = new HashMap<>();
        addSubscription(apiStores.executeHelpType(map), new ApiCallback<BaseResponse<List<HelpInfoTypeBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HelpInfoTypeBean>> model) {
                mvpView.getHelpTypeSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getHelpTypeFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 帮助中心问题列表的接口
     *
     * @param typeId 标签Id
     * @param title  标题
     * @param status 状态
     * @param page   第几页
     * @param row    每页行数
     * @param type   回调时原样传回的类型
     */
    public void loadHelpTypeItemsRetrofitRxjava(long typeId, String title, String status, int page, int row, final int type) {
        mvpView.hideLoading();
        Map<String, Object> map = new HashMap<>();
        // A nonzero typeId takes precedence and the title is then dropped. For example, typeId 5
        // with title "fee" sends only typeId=5, while typeId 0 with title "fee" sends title=fee.
        // With typeId 0 and an empty title, neither key is sent.
        if (typeId != 0) {
            map.put("typeId", typeId);
        } else {
            if (!StringUtil.empty(title)) {
                map.put("title", title);
            }
        }
        // status is omitted when empty, while page and rows are put on every call.
        if (!StringUtil.empty(status)) {
            map.put("status", status);
        }
        map.put("page", page);
        map.put("rows", row);
        addSubscription(apiStores.executeHelpTypeItem(map), new ApiCallback<BaseResponse<List<HelpInfoBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HelpInfoBean>> model) {
                // type is never sent to the server; it is echoed back to both success and failure
                // so the view can tell which request the reply answers.
                mvpView.getHelpTypeItemSuccess(model, type);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getHelpTypeItemFail(msg, type);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 帮助中心详细问题帮助说明页面的接口
     *
     * @param helpId 问题Id
     */
    public void loadHelpDetailRetrofitRxjava(long helpId) {
        mvpView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();

        // The help id is given to the request as its own argument, and the map stays empty.
        addSubscription(apiStores.executeGetHelpDetail(helpId, map), new ApiCallback<BaseResponse<HelpInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<HelpInfoBean> model) {
                mvpView.getHelpDetailSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getHelpDetailFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
