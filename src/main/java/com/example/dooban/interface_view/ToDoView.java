/*
 * Declares two callback pairs, a BacklogBean list and a raw BaseResponse for an update, each with
 * an error-string failure.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.BacklogBean;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface ToDoView extends BaseView {

    void getBacklogDataSuccess(BaseResponse<List<BacklogBean>> bean);

    void getBacklogDataFail(String error);

    void getUpdateBacklogDataSuccess(BaseResponse bean);

    void getUpdateBacklogDataFail(String error);

}
