/*
 * Declares two callback pairs, a BaseResponse of TokenBeanResult and a raw BaseResponse, each with
 * an error-string failure.
 */
package com.example.dooban.interface_view;

import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.TokenBeanResult;

public interface StartView extends BaseView {

    void getDataSuccess(BaseResponse<TokenBeanResult> bean);

    void getDataFail(String error);

    void agreePrivacySuccess(BaseResponse bean);

    void agreePrivacyFail(String error);

}
