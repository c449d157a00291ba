/*
 * Declares four success/failure callback pairs, with failures as error strings. User data arrives
 * as BaseUserBean, image upload as a String list, and the user info update and logout as raw
 * BaseResponse values.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface MyView extends BaseView {

    void getUserDataSuccess(BaseResponse<BaseUserBean> bean);

    void getUserDataFail(String error);

    void getUploadImgDataSuccess(BaseResponse<List<String>> bean);

    void getUploadImgDataFail(String error);

    void getUpdateUserInfoDataSuccess(BaseResponse bean);

    void getUpdateUserInfoDataFail(String error);

    void getLoginOutSuccess(BaseResponse bean);

    void getLoginOutFail(String error);

}
