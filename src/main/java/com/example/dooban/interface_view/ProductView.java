/*
 * Declares one callback pair: success receives a BaseResponse of TokenBeanResult, failure an error
 * string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.TokenBeanResult;

public interface ProductView extends BaseView {

    void getDataSuccess(BaseResponse<TokenBeanResult> bean);

    void getDataFail(String error);

}
