/*
 * Declares four success/failure callback pairs. Items come as a ResponseContent list inside
 * BaseResponse, while titles and both comment lists sit directly in BaseResponse.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.InforComment;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.bean.InforTitleBean;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;

import java.util.List;

public interface InforView extends BaseView {

    void getInforTitlesDataSuccess(BaseResponse<List<InforTitleBean>> bean);

    void getInforTitlesDataFail(String error);

    void getInforItemsDataSuccess(BaseResponse<ResponseContent<List<InforItemBean>>> bean);

    void getInforItemsDataFail(String error);

    void getInforCommentsDataSuccess(BaseResponse<List<InforComment>> bean);

    void getInforCommentsDataFail(String error);

    /**
     * Takes the same InforComment list payload as getInforCommentsDataSuccess, but through a
     * separate pair.
     */
    void getMyInforCommentsDataSuccess(BaseResponse<List<InforComment>> bean);

    void getMyInforCommentsDataFail(String error);

}
