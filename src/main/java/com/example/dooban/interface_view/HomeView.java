/*
 * Declares seven success/failure callback pairs. Each success receives a BaseResponse typed to its
 * payload, or an untyped one for joining an activity, and each failure an error string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.ActivityInfo;
import com.example.dooban.bean.DiscountOrderStatsBean;
import com.example.dooban.bean.NoticeBean;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface HomeView extends BaseView {

    void getDataSuccess(BaseResponse<List<TieXianMainOrder>> bean);

    void getDataFail(String error);

    void getActivityDataSuccess(BaseResponse<List<ActivityInfo>> bean);

    void getActivityDataFail(String error);

    /**
     * The Long id accompanies only the success, so a failed join arrives without it.
     */
    void joinActivitySuccess(BaseResponse bean,Long id);

    void joinActivityFail(String error);

    /**
     * Backlog arrives as a single Long, not a list.
     */
    void getBacklogDataSuccess(BaseResponse<Long> bean);

    void getBacklogDataFail(String error);

    void getNoticeDataSuccess(BaseResponse<List<NoticeBean>> bean);

    void getNoticeDataFail(String error);

    void getIsAgentCustomerSuccess(BaseResponse<Boolean> bean);

    void getIsAgentCustomerFail(String error);

    void getOrderStatsDataSuccess(BaseResponse<DiscountOrderStatsBean> bean);

    void getOrderStatsDataFail(String error);

}
