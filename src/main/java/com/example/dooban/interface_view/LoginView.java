/*
 * Declares five success/failure callback pairs, and failures receive an error string. The verify
 * code and register successes receive a String, login a BaseUserBean, and password and logout a
 * raw BaseResponse.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.response.BaseResponse;

public interface LoginView extends BaseView {

    void getVerifyCodeDataSuccess(BaseResponse<String> bean);

    void getVerifyCodeDataFail(String error);

    void getLoginDataSuccess(BaseResponse<BaseUserBean> bean);

    void getLoginDataFail(String error);

    void getRegisterDataSuccess(BaseResponse<String> bean);

    void getRegisterDataFail(String error);

    void getPswDataSuccess(BaseResponse bean);

    void getPswDataFail(String error);

    void getLoginOutSuccess(BaseResponse bean);

    void getLoginOutFail(String error);

}
