/*
 * One callback pair: raw BaseResponse on success, error string on failure.
 */
package com.example.dooban.interface_view;

import com.example.dooban.response.BaseResponse;

public interface UserAcctView extends BaseView {

    void getRechargeDataSuccess(BaseResponse bean);

    void getRechargeDataFail(String error);

}
