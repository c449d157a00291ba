/*
 * Declares two callback pairs: a list of NoticeBean and a single NoticeBean, each in BaseResponse,
 * with failures as error strings.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.NoticeBean;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface NoticeListView extends BaseView {

    void getNoticeDataSuccess(BaseResponse<List<NoticeBean>> bean);

    void getNoticeDataFail(String error);

    void getNoticeDetailSuccess(BaseResponse<NoticeBean> bean);

    void getNoticeDetailFail(String error);

}
